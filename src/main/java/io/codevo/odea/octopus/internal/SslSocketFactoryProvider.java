package io.codevo.odea.octopus.internal;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import unnamed.Provider;

/** Supplies the socket factory of the given SSL context, or null if there is no context. */
public final class SslSocketFactoryProvider implements Provider<SSLSocketFactory> {
  public final SSLContext sslContext;

  public SslSocketFactoryProvider(SSLContext sslContext) {
    this.sslContext = sslContext;
  }

  @Override
  public final SSLSocketFactory get() {
    SSLContext context = sslContext;
    // A null context from the trust setup yields a null factory rather than an exception.
    return context != null ? context.getSocketFactory() : null;
  }
}
