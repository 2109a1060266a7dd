package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * An HTTPS connection of the app seen by APM: every call goes to the connection it wraps; the
 * request body is counted as it is written, the response body kept as it is read, and the call is
 * reported when the response has been read to its end or closed, when the connection is
 * disconnected, or when it fails. The TLS settings (socket factory, host name verifier) are the
 * wrapped connection's, so its pinning stays in force.
 */
public class InstrumentURLConnection extends HttpsURLConnection {
    private final HttpsURLConnection delegate;
    private final InstrumentedApmListener listener;
    private final ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
    private InstrumentedOutputStream requestStream;
    private boolean started;

    public InstrumentURLConnection(HttpsURLConnection delegate, InstrumentedApmListener listener) {
        super(delegate.getURL());
        this.delegate = delegate;
        this.listener = listener;
    }

    private void start() {
        if (!started) {
            started = true;
            listener.onConnectionStarted();
        }
    }

    private void finish(IOException error) {
        listener.onConnectionFinished(this, responseBuffer, error);
    }

    private IOException failed(IOException error) {
        finish(error);
        return error;
    }

    private InputStream kept(InputStream in) {
        if (in == null) {
            finish(null);
            return null;
        }
        return new FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b < 0) {
                    finish(null);
                } else {
                    responseBuffer.write(b);
                }
                return b;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                if (n < 0) {
                    finish(null);
                } else {
                    responseBuffer.write(b, off, n);
                }
                return n;
            }

            @Override
            public void close() throws IOException {
                super.close();
                finish(null);
            }
        };
    }

    @Override
    public void connect() throws IOException {
        start();
        try {
            delegate.connect();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public synchronized OutputStream getOutputStream() throws IOException {
        if (requestStream == null) {
            start();
            requestStream = new InstrumentedOutputStream(delegate.getOutputStream());
        }
        return requestStream;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        start();
        try {
            return kept(delegate.getInputStream());
        } catch (IOException e) {
            if (delegate.getErrorStream() == null) {
                throw failed(e);
            }
            throw e;
        }
    }

    @Override
    public InputStream getErrorStream() {
        InputStream error = delegate.getErrorStream();
        return error == null ? null : kept(error);
    }

    @Override
    public int getResponseCode() throws IOException {
        start();
        try {
            return delegate.getResponseCode();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public String getResponseMessage() throws IOException {
        return delegate.getResponseMessage();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
        if (started) {
            finish(null);
        }
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }

    @Override
    public URL getURL() {
        return delegate.getURL();
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        delegate.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        delegate.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        delegate.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        return delegate.getRequestProperty(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        delegate.setDoOutput(doOutput);
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public void setDoInput(boolean doInput) {
        delegate.setDoInput(doInput);
    }

    @Override
    public void setConnectTimeout(int timeout) {
        delegate.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        delegate.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        delegate.setUseCaches(useCaches);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public String getHeaderField(String name) {
        return delegate.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return delegate.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return delegate.getHeaderFieldKey(n);
    }

    @Override
    public long getHeaderFieldLong(String name, long defaultValue) {
        return delegate.getHeaderFieldLong(name, defaultValue);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return delegate.getHeaderFields();
    }

    @Override
    public String getContentType() {
        return delegate.getContentType();
    }

    @Override
    public int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        return delegate.getContentLengthLong();
    }

    @Override
    public String getCipherSuite() {
        return delegate.getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return delegate.getLocalCertificates();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return delegate.getServerCertificates();
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory factory) {
        delegate.setSSLSocketFactory(factory);
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return delegate.getSSLSocketFactory();
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier verifier) {
        delegate.setHostnameVerifier(verifier);
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return delegate.getHostnameVerifier();
    }
}
