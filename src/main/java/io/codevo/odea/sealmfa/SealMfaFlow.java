package io.codevo.odea.sealmfa;

import android.content.Context;
import android.nfc.Tag;

import io.codevo.odea.sealmfa.nfc.NFCRequest;

import org.json.JSONObject;

import unnamed.NfcReadStateListener;

public final class SealMfaFlow {
    public static final class NfcStep extends NfcDocumentStep {
        public NfcStep(Context context, NFCRequest request, JSONObject nfc) {
            super(request);
        }

        @Override
        public void handleTag(Tag tag, NfcReadStateListener listener) {
            fail();
        }
    }
}
