package io.codevo.odea.octopus.internal;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;
import unnamed.TypedProviderBase;
import unnamed.TypedResult;

/**
 * SSL pinning removed: the default SSLContext is no longer the provider's "Default" one, or the
 * default socket factory or trust managers are classes from outside the security provider (a hook
 * or the app put its own in place).
 */
@ScheduleAnnotation(interval = 30, timeUnit = TimeUnit.SECONDS)
public final class SslTrustCheck extends TypedProviderBase<String> {

    @Override
    public final void collect(Check.Emitter<TypedResult<String>> emitter) {
        List<ResultEntry<String>> found = new ArrayList<>();
        try {
            SSLContext context = SSLContext.getDefault();
            if (!"Default".equals(context.getProtocol())) {
                found.add(new ResultEntry<>("SSLContext", context.getProvider().getName(), context.getProtocol()));
            }
            ClassLoader platform = context.getProvider().getClass().getClassLoader();
            Object socketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            if (socketFactory.getClass().getClassLoader() != platform) {
                found.add(new ResultEntry<>("SSLSocketFactory", null, socketFactory.getClass().getName()));
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager.getClass().getClassLoader() != factory.getProvider().getClass().getClassLoader()) {
                    found.add(new ResultEntry<>("TrustManager", null, manager.getClass().getName()));
                }
            }
        } catch (Exception e) {
            emitter.onResult(unavailableResult());
            return;
        }
        emitter.onResult(found.isEmpty() ? TypedProviderBase.<String>emptyResult() : new TypedResult<>(false, found));
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-3";
    }
}
