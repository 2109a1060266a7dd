/*
 * Reports digests of the app's signing certificates. It reads the PackageInfo, gets its
 * signatures, converts each signature to a Certificate and digests the encoded bytes, then reports
 * the list. A missing PackageInfo is reported as failure. Anything thrown while reading signatures
 * is reported as success with an empty list.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.Digests;
import unnamed.PackageInfoUtils;
import unnamed.PermissionChecker;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;
import unnamed.SignatureListResult;

@ProviderAnnotation
@ProviderAnnotation2
public class SignatureCertProvider implements ValueProvider {

    public final Context context;

    public SignatureCertProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void perform(final ValueProvider.Callback2 callback) {
        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(context);

        if (packageInfo == null) {
            Exception e = new Exception((String) PermissionChecker.noPackageInfoMessage.deserialize());
            ((ResultReporter)callback).onFailure(e);
            return;
        }

        List fps;

        try {
            Signature[] signatures = PackageInfoUtils.getSignatures(packageInfo);

            // LinkedList keeps digests in the same order as the signatures.
            List digests = new LinkedList<>();
            if (signatures != null) {
                for (final Signature sig : signatures) {
                    Certificate certificate = PackageInfoUtils.toCertificate(sig);
                    // Signatures that do not convert are skipped, so two signatures with one null
                    // certificate give a single digest.
                    if (certificate != null) {
                        digests.add(Digests.digest(certificate.getEncoded()));
                    }
                }
            }

            fps = digests;
        } catch (Throwable e) {
            fps = Collections.emptyList();
        }

        SignatureListResult result = new SignatureListResult(fps);

        ((ResultReporter)callback).onSuccess(result);
    }

    @Override
    public final String getKey() {
        return (String) PermissionChecker.signaturesKey.deserialize();
    }

}
