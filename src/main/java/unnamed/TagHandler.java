package unnamed;

import android.nfc.Tag;

import io.codevo.odea.sealmfa.exception.CannotSkipMandatoryNFCAuthenticationException;

/** Takes the tag an NFC authorization asked for, or the user's choice to skip an optional one. */
public interface TagHandler {
    void handleTag(Tag tag, NfcReadStateListener listener);

    void skip() throws CannotSkipMandatoryNFCAuthenticationException;
}
