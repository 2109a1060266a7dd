package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The request body stream of an instrumented connection: what is written is also kept, to be counted. */
public class InstrumentedOutputStream extends FilterOutputStream {
    private final ByteArrayOutputStream requestCache = new ByteArrayOutputStream();

    public InstrumentedOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        requestCache.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        requestCache.write(b, off, len);
    }

    public ByteArrayOutputStream getRequestCache() {
        return requestCache;
    }
}
