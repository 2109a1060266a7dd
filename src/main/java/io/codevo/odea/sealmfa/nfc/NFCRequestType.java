/*
 * Tells which kind of card an NFC read targets.
 */
package io.codevo.odea.sealmfa.nfc;

import unnamed.MetadataKeep;

@MetadataKeep
public enum NFCRequestType {
    IDENTITY_DOCUMENT,
    PAYMENT_CARD
}
