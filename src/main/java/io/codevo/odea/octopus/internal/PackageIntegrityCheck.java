/*
 * Checks that the running package name and its signer match the values given at construction. The
 * first mismatch emits a failure with a single detail tagged "P" for the package or "C" for the
 * signer, carrying the expected and actual values. If no expected package is given, both checks
 * are skipped, and a null expected signer skips only the signer check; otherwise the check reports
 * success.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;

import java.util.Collections;

import unnamed.CheckConstants;
import unnamed.CheckDetail;
import unnamed.CheckResult;
import unnamed.PackageCheckBase;
import unnamed.ResultCallback3;
import unnamed.SignatureResolver;
import unnamed.StringUtils;

public final class PackageIntegrityCheck extends PackageCheckBase {

	public final Context context;
	public final String expectedPackageName;
	public final String expectedSigner;

	public PackageIntegrityCheck(Context context, String expectedPackageName, String expectedSigner) {
		this.context = context;
		this.expectedPackageName = expectedPackageName;
		this.expectedSigner = expectedSigner;
	}

	@Override
	public final String getId() {
		return (String) CheckConstants.packageIntegrityId.deserialize();
	}

	@Override
	public final void perform(Check.Emitter<CheckResult> emitter) {
		String expectedPackage = expectedPackageName;
		if (expectedPackage != null) {
			String actualPackage = context.getPackageName();

			if (!expectedPackage.equals(actualPackage)) {
				CheckDetail<String> mismatch = new CheckDetail<String>(
						"P", expectedPackage, actualPackage);
				CheckResult failure = new CheckResult(false, Collections.singletonList(mismatch));
				((ResultCallback3) emitter).onResult(failure);
				return;
			}

			String expectedSigner = this.expectedSigner;
			if (expectedSigner != null) {
				// A blank package name is replaced by an empty string before the lookup, and only
				// the first signer that SignatureResolver returns is compared.
				String actualSigner = SignatureResolver.of(PackageUtils.getPackageInfoSafe(
						context, StringUtils.isBlank(actualPackage) ? "" : actualPackage)).first().signer;

				if (!expectedSigner.equals(actualSigner)) {
					CheckDetail<String> mismatch = new CheckDetail<String>(
							"C", expectedSigner, actualSigner);
					CheckResult failure = new CheckResult(false, Collections.singletonList(mismatch));
					((ResultCallback3) emitter).onResult(failure);
					return;
				}
			}
		}
		CheckResult success = new CheckResult(true, null);
		((ResultCallback3) emitter).onResult(success);
	}
}
