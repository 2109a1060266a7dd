package io.codevo.odea.sealmfa;

import android.content.Context;
import android.nfc.Tag;

import io.codevo.odea.sealmfa.nfc.NFCReadState;
import io.codevo.odea.sealmfa.nfc.NFCRequest;
import io.codevo.odea.sealmfa.nfc.NFCRequestType;

import android.util.Base64;

import io.codevo.odea.tapauth.nfc.EF;
import io.codevo.odea.tapauth.nfc.NfcReadTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MrzInfo;
import unnamed.ProgressUpdateForwarder;
import unnamed.ServerToken;

import io.codevo.odea.tapauth.nfc.OnProgressUpdateListener;
import io.codevo.odea.tapauth.nfc.ReadError;

import unnamed.NfcReadStateListener;
import unnamed.ProgressHost;
import unnamed.ReadResultCallback;

/** The steps of the SDK's flows that run on the device. */
public final class SealMfaFlow {
    private SealMfaFlow() {
    }

    /**
     * The NFC step of a transaction authorization, for the document the server's "nfc" entry asks
     * for. An identity document is read by TapAuth's NfcReadTask (BAC with the keys from the MRZ the
     * entry names under "mrz", the files it lists under "files", or all, and the chip's answer to its
     * "challenge"); no payment card reader exists, so a payment card, or an entry without an MRZ,
     * gives the listener a general read error and the authorization fails.
     */
    public static final class NfcStep extends NfcDocumentStep implements ProgressHost {
        private NfcReadStateListener listener;

        private final MrzInfo mrzInfo;
        private final ServerToken token;

        public NfcStep(Context context, NFCRequest request, JSONObject nfc) {
            super(request);
            JSONObject mrz = nfc.optJSONObject("mrz");
            mrzInfo = mrz == null ? null
                    : new MrzInfo(mrz.optString("documentNumber"), mrz.optString("birthDate"), mrz.optString("expiryDate"));
            JSONArray files = nfc.optJSONArray("files");
            ArrayList<EF> requested = files == null ? null : new ArrayList<>();
            for (int i = 0; files != null && i < files.length(); i++) {
                requested.add(EF.valueOf(files.optString(i)));
            }
            token = new ServerToken(requested, Base64.decode(nfc.optString("challenge"), Base64.NO_WRAP), null);
        }

        @Override
        public void handleTag(Tag tag, NfcReadStateListener listener) {
            if (request.getDocumentType() != NFCRequestType.PAYMENT_CARD && mrzInfo != null) {
                this.listener = listener;
                new NfcReadTask(tag, mrzInfo, token, new ProgressUpdateForwarder(this), new ReadCallback()).execute();
                return;
            }
            listener.onRead(request.getDocumentType() == NFCRequestType.PAYMENT_CARD
                    ? NFCReadState.Error.PaymentCard.GENERAL_ERROR : NFCReadState.Error.IdentityDocument.GENERAL_ERROR);
            fail();
        }

        /** Gives a read task's progress to the listener of the tag being read, as the state of the same name. */
        public static void updateProgress(ProgressHost host, OnProgressUpdateListener.Action action, double progress) {
            NFCReadState.Success state = NFCReadState.Success.Companion.fromAction(action);
            state.setProgress(progress);
            NfcReadStateListener listener = ((NfcStep) host).listener;
            if (listener != null) {
                listener.onRead(state);
            }
        }

        /** Ends the step with what the read task gives: the document, or the read error told to the listener. */
        public final class ReadCallback implements ReadResultCallback {
            @Override
            public void onSuccess(String document) {
                if (listener != null) {
                    listener.onRead(NFCReadState.Success.COMPLETED);
                }
                finish(new Read(document, null));
            }

            @Override
            public void onError(ReadError error) {
                if (listener != null) {
                    listener.onRead(NFCReadState.Error.IdentityDocument.Companion.fromReadError(error));
                }
                fail();
            }
        }
    }
}
