package io.codevo.odea.octopus.internal;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import unnamed.CertificatePins;

/**
 * Accepts a host only if the delegate accepts it and the peer chain matches the pins.
 */
public final class PinningHostnameVerifier implements HostnameVerifier {

    public final HostnameVerifier delegate;
    public final CertificatePins pinner;

    public PinningHostnameVerifier(HostnameVerifier delegate, CertificatePins pinner) {
        this.delegate = delegate;
        this.pinner = pinner;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The delegate's host name check runs first. Pins are consulted only after it passes.
        if (!this.delegate.verify(hostname, session)) {
            return false;
        } else {
            try {
                Certificate[] certArray = session.getPeerCertificates();
                boolean foundNonX509 = false;
                for (Certificate cert : certArray) {
                    if (!(cert instanceof X509Certificate)) {
                        foundNonX509 = true;
                        break;
                    }
                }

                // Pins are compared only when every certificate in the chain is X.509.
                if (!foundNonX509) {
                    X509Certificate[] x509CertsArray = (X509Certificate[]) certArray;
                    return this.pinner.matches(x509CertsArray);
                }
            } catch (SSLPeerUnverifiedException e) {
                // A peer whose identity was not verified is refused.
                return false;
            }

            // a chain that cannot be checked against the pins is rejected
            return false;
        }
    }

    public static final class PinConfig {
        public final CertificatePins pinner;

        public PinConfig(CertificatePins pinner) {
            this.pinner = pinner;
        }
    }
}
