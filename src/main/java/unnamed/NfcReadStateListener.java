package unnamed;

import io.codevo.odea.sealmfa.nfc.NFCReadState;

/** Hears how the read of an NFC document goes. */
public interface NfcReadStateListener {
    void onRead(NFCReadState nfcReadState);
}
