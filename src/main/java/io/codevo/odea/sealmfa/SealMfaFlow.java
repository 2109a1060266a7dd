package io.codevo.odea.sealmfa;

import android.content.Context;
import android.nfc.Tag;

import io.codevo.odea.sealmfa.nfc.NFCReadState;
import io.codevo.odea.sealmfa.nfc.NFCRequest;
import io.codevo.odea.sealmfa.nfc.NFCRequestType;

import org.json.JSONObject;

import unnamed.NfcReadStateListener;

/** The steps of the SDK's flows that run on the device. */
public final class SealMfaFlow {
    private SealMfaFlow() {
    }

    /**
     * The NFC step of a transaction authorization, for the document the server's "nfc" entry asks
     * for. The chip reader that would read it (TapAuth's NfcReadTask with BAC, in
     * io/codevo/odea/tapauth/nfc) is still left out of the build, and no payment card reader exists,
     * so a tag gives the listener a general read error and the authorization fails.
     */
    public static final class NfcStep extends NfcDocumentStep {
        public NfcStep(Context context, NFCRequest request, JSONObject nfc) {
            super(request);
        }

        @Override
        public void handleTag(Tag tag, NfcReadStateListener listener) {
            listener.onRead(request.getDocumentType() == NFCRequestType.PAYMENT_CARD
                    ? NFCReadState.Error.PaymentCard.GENERAL_ERROR : NFCReadState.Error.IdentityDocument.GENERAL_ERROR);
            fail();
        }
    }
}
