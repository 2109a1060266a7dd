package io.codevo.odea.emvauth.sdk;

import android.nfc.Tag;

/**
 * Checked exception, unlike the card exceptions, so callers must handle it. The message ends with
 * the tag's string form.
 */
public final class IsoDepTagException extends Exception {

    /**
     * Instantiates a new Iso dep tag exception.
     *
     * @param tag the tag
     */
    public IsoDepTagException(Tag tag) {
        super("Tag must support IsoDep along with NfcA or NfcB. " + tag);
    }
}
