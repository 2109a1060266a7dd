package io.codevo.odea.sealmfa;

import io.codevo.odea.sealmfa.exception.CannotSkipMandatoryNFCAuthenticationException;
import io.codevo.odea.sealmfa.exception.SealAuthorizationException;
import io.codevo.odea.sealmfa.nfc.NFCRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.TagHandler;

/**
 * The NFC step of a transaction authorization: takes the tag the user holds to the phone, reads
 * the document the server asked for and hands the flow what it read (or the error code), once.
 * An optional step may be skipped; the flow then goes on without a document.
 */
public abstract class NfcDocumentStep implements TagHandler {
    protected final NFCRequest request;
    private Function1<? super Read, Unit> done;
    private boolean finished;

    protected NfcDocumentStep(NFCRequest request) {
        this.request = request;
    }

    /** What the step gives the flow: the document as read (base64), or the flow's error code. */
    public static final class Read {
        public final String document;
        public final String error;

        public Read(String document, String error) {
            this.document = document;
            this.error = error;
        }
    }

    synchronized void start(Function1<? super Read, Unit> done) {
        this.done = done;
    }

    protected final synchronized void finish(Read read) {
        if (!finished && done != null) {
            finished = true;
            done.invoke(read);
        }
    }

    @Override
    public void skip() throws CannotSkipMandatoryNFCAuthenticationException {
        if (!request.isOptional()) {
            throw new CannotSkipMandatoryNFCAuthenticationException();
        }
        finish(new Read(null, null));
    }

    /** Ends the step as a failed authorization (the document could not be read). */
    protected final void fail() {
        finish(new Read(null, SealAuthorizationException.CODE_2004));
    }
}
