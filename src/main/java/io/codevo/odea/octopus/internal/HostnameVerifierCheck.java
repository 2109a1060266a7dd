package io.codevo.odea.octopus.internal;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import unnamed.BooleanSourceBase;
import unnamed.FlagResult;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;

/**
 * The default HostnameVerifier replaced: the platform's matches the host against the peer's
 * certificate, so it turns down a session that has none; one that accepts it verifies nothing.
 */
@ScheduleAnnotation(interval = 30, timeUnit = TimeUnit.SECONDS)
public final class HostnameVerifierCheck extends BooleanSourceBase<String> {

    @Override
    public final void perform(ResultSource.Emitter<FlagResult<String>> emitter) {
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        boolean acceptsAny;
        try {
            // A session before any handshake has no peer certificate.
            SSLSession unverified = SSLContext.getDefault().createSSLEngine().getSession();
            acceptsAny = verifier.verify("unverified.invalid", unverified);
        } catch (Exception e) {
            emitter.onResult(unavailableResult());
            return;
        }
        if (!acceptsAny) {
            emitter.onResult(emptyResult());
        } else {
            emitter.onResult(new FlagResult<String>(false, Collections.singletonList(
                    new ResultEntry<>("HostnameVerifier", null, verifier.getClass().getName()))));
        }
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-4";
    }
}
