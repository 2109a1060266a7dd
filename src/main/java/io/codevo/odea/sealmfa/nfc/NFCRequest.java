package io.codevo.odea.sealmfa.nfc;

/** An NFC authorization asking for a document: which kind, and whether the user may skip it. */
public final class NFCRequest {
    private final NFCRequestType documentType;
    private final boolean optional;

    public NFCRequest(NFCRequestType documentType, boolean optional) {
        this.documentType = documentType;
        this.optional = optional;
    }

    public NFCRequestType getDocumentType() {
        return documentType;
    }

    public boolean isOptional() {
        return optional;
    }
}
