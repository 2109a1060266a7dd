/*
 * Builds a self-signed X.509 certificate for a key pair by reflection on a builder class whose
 * name comes from CertKeys. createCertificate sets the public key, serial, subject, validity dates
 * and SHA256WithRSA, and uses the subject as the issuer, then signs with the private key.
 * generateCertificate loads the class and turns every failure into a RuntimeException.
 */
package io.codevo.odea.octopus.internal;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import unnamed.CertKeys;
import unnamed.Logger2;
import unnamed.ProtectedValue;

public final class SelfSignedCertGenerator {

	/**
	 * Holds the certificate fields; subject doubles as the issuer.
	 */
	public static final class CertParams {
		public final BigInteger serialNumber;
		public final X500Principal subject;
		public final Date notBefore;
		public final Date notAfter;

		public CertParams(BigInteger serialNumber, X500Principal subject, Date notBefore, Date notAfter) {
			this.serialNumber = serialNumber;
			this.subject = subject;
			this.notBefore = notBefore;
			this.notAfter = notAfter;
		}
	}

	public static final String certificateProviderClass = (String) CertKeys.providerClassKey.deserialize();

	public static X509Certificate createCertificate(Class providerClass, KeyPair keyPair, CertParams params)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {

		// Requires the builder class to have an accessible no-argument constructor.
		Object builder = providerClass.newInstance();

		Method setPublicKey = builder.getClass().getMethod(
				(String) CertKeys.publicKeyMethod.deserialize(), PublicKey.class);
		setPublicKey.invoke(builder, keyPair.getPublic());

		Method setSerial = builder.getClass().getMethod(
				(String) CertKeys.serialNumberMethod.deserialize(), BigInteger.class);
		setSerial.invoke(builder, params.serialNumber);

		Method setSubject = builder.getClass().getMethod(
				(String) CertKeys.subjectMethod.deserialize(), X500Principal.class);
		setSubject.invoke(builder, params.subject);

		Method setIssuer = builder.getClass().getMethod(
				(String) CertKeys.issuerMethod.deserialize(), X500Principal.class);
		// Using the subject as the issuer is what makes the certificate self-signed.
		setIssuer.invoke(builder, params.subject);

		Method setNotBefore = builder.getClass().getMethod(
				(String) CertKeys.notBeforeMethod.deserialize(), Date.class);
		setNotBefore.invoke(builder, params.notBefore);

		Method setNotAfter = builder.getClass().getMethod(
				(String) CertKeys.notAfterMethod.deserialize(), Date.class);
		setNotAfter.invoke(builder, params.notAfter);

		Method setSignature = builder.getClass().getMethod(
				(String) CertKeys.signatureAlgorithmMethod.deserialize(), String.class);
		setSignature.invoke(builder, "SHA256WithRSA");

		int sdkInt = Build.VERSION.SDK_INT;
		ProtectedValue signMethodName = CertKeys.signMethod;
		Method signLegacy;
		// On API 28 and above the sign method takes only the private key; below that, it also
		// takes a provider name from CertKeys.
		if (sdkInt >= Build.VERSION_CODES.P) {
			signLegacy = builder.getClass().getMethod(
					(String) signMethodName.deserialize(), PrivateKey.class);
			return (X509Certificate) signLegacy.invoke(builder, keyPair.getPrivate());
		} else {
			signLegacy = builder.getClass().getMethod(
					(String) signMethodName.deserialize(),
					PrivateKey.class, String.class);
			return (X509Certificate) signLegacy.invoke(
					builder, keyPair.getPrivate(), CertKeys.providerName.deserialize());
		}
	}

	public static X509Certificate generateCertificate(KeyPair keyPair, CertParams params) {
		ProtectedValue classDescription = CertKeys.providerClassName;
		Class<?> providerClass;
		try {
			providerClass = Class.forName(
					(String) classDescription.deserialize());
		} catch (ClassNotFoundException e) {
			Logger2.debug("#BCU01#" + (String) classDescription.deserialize(), e);
			// A missing builder class is logged with its name and rethrown unchecked, so callers
			// need no checked handling.
			throw new RuntimeException(e);
		}
		try {
			return createCertificate(providerClass, keyPair, params);
		} catch (Exception e) {
			// All reflective failures, including exceptions thrown inside the builder, are wrapped
			// unchecked with the original as cause.
			throw new RuntimeException(e);
		}
	}
}
