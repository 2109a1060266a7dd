/*
 * Builds and sends this device's activation request. startActivation rejects a second run while
 * credentials are stored and checks any custom device id. It then fills a protobuf request with
 * device info, user name, security report, hashed password, PEM public key and the activate
 * operation, and sends it through activationSession. Failures reach activationCallback through
 * dtmActivationFailed. cancelActivation either passes cancellation to the trust manager or
 * restarts as a refresh on a new session.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.dradeno.dokatrust.ui.DokaTrustManager;
import com.dradeno.dokatrust.ui.DokaTrustManager$initActivationFlowCallBack$1;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.Regex;

import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemWriter;

import proto.ActivationCertificate;
import proto.ActivationDevice;

public final class ActivationManager extends DeviceReporter {
	public static volatile ActivationManager instance;
	public static final LogWriter logger;
	public final Context appContext;
	/**
	 * Together with userName, a non-empty value marks an activation as underway, and
	 * startActivation rejects a new non-refresh call while both are set.
	 */
	public String password = "";
	public Handler handler;
	public DokaTrustManager$initActivationFlowCallBack$1 activationCallback;
	public HashMap customHeaders;
	public transport.RequestSender activationSession;
	public Boolean inProgress;
	public PendingOperation pendingOperation;
	public String userName = "";

	static {
		logger = new LogWriter();
	}

	public ActivationManager(Context appContext) {
		super(appContext);
		oh2.f(appContext, "context");
		this.appContext = appContext;
	}

	public final void startActivation(String userName, String password, String deviceId, HashMap customHeaders, boolean refreshLink) {
		oh2.f(userName, "userName");
		oh2.f(password, "password");
		String keyId = null;
		ActivationLogger.log(2, "getActivationBy flow started", null);
		try {
			// Both stored credentials non-empty means an earlier call passed validation and has
			// not been cleared, so this call reports anActivationAlreadyInProgress, or returns
			// silently when no callback is set.
			if(!refreshLink) {
				String currentUserName = this.userName;
				if(currentUserName != null && currentUserName.length() != 0) {
					String currentPassword = this.password;
					if(currentPassword != null && currentPassword.length() != 0) {
						DokaTrustManager.DokaTrustActivationCallback callback = this.activationCallback;
						if(callback == null) {
							return;
						}
						callback.dtmActivationFailed(DokaTrustManager.ActivationFailureReason.anActivationAlreadyInProgress, "", kotlin.collections.d.D());
						return;
					}
				}
			}
			// A null or empty deviceId keeps whatever this.deviceId already holds; a non-empty one
			// is stored first and set back to null if the pattern check fails.
			if(deviceId != null && deviceId.length() != 0) {
				this.deviceId = deviceId;
				if(!new Regex("[a-zA-Z0-9_\\-]{0,100}").c(deviceId)) {
					this.deviceId = null;
					ActivationLogger.log(2, "Custom device id not valid!", null);
					DokaTrustManager.DokaTrustActivationCallback callback = this.activationCallback;
					if(callback != null) {
						callback.dtmActivationFailed(DokaTrustManager.ActivationFailureReason.customDeviceIdIsNotValid, "", kotlin.collections.d.D());
					}
					return;
				}
			}
			// Credentials are stored only after both early checks pass, so a rejected call leaves
			// no in-progress marker behind.
			this.customHeaders = customHeaders;
			this.userName = userName;
			this.password = password;
			// Each field set below ORs its presence bit into bitField: 8 settings, 1 name, 16
			// options, 2 title, 4 description, 128 level, 32 labels and 64 category.
			RecordBuilder builder = proto.ActivationRequest.DEFAULT_INSTANCE.toBuilder();
			ActivationDevice device = buildDeviceInfo();
			SingleFieldBuilderV3 settingsBuilder = builder.settingsBuilder;
			if(settingsBuilder == null) {
				builder.settings = device;
			}
			else {
				settingsBuilder.setMessage(device);
			}
			builder.bitField = (builder.bitField | 8);
			builder.onChanged();
			builder.name = userName;
			builder.bitField = (builder.bitField | 1);
			builder.onChanged();
			ActivationCertificate certificate = buildSecurityReport();
			SingleFieldBuilderV3 optionsBuilder = builder.optionsBuilder;
			if(optionsBuilder == null)
				builder.options = certificate;
			else
				optionsBuilder.setMessage(certificate);
			builder.bitField = (builder.bitField | 16);
			builder.onChanged();
			// The title carries a hash instead of the password: SHA-512 gives 64 bytes, which
			// Base64 with flag 2 (NO_WRAP) turns into one 88-character line ending in two padding
			// characters.
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
			Charset charset = db0.b;
			byte[] passwordBytes = password.getBytes(charset);
			oh2.e(passwordBytes, "this as java.lang.String).getBytes(charset)");
			byte[] passwordHash = messageDigest.digest(passwordBytes);
			oh2.e(passwordHash, "getInstance(\"SHA-512\")\n \u2026igest(this.toByteArray())");
			byte[] encodedHash = Base64.encode(passwordHash, 2);
			oh2.e(encodedHash, "encode(password.stringToSha512(), Base64.NO_WRAP)");
			builder.title = new String(encodedHash, charset);
			builder.bitField = (builder.bitField | 2);
			builder.onChanged();
			KeystoreManager settings = this.settings;
			Key publicKey;
			String publicKeyPem;
			// The key from settings is written as a PEM block of type PUBLIC KEY wrapping
			// getEncoded().
			if(settings != null && (publicKey = settings.publicKey) != null) {
				StringWriter stringWriter = new StringWriter();
				PemWriter pemWriter = new PemWriter(stringWriter);
				PemObject pemObject = new PemObject("PUBLIC KEY", publicKey.getEncoded());
				pemWriter.writeObject(pemObject);
				pemWriter.flush();
				pemWriter.close();
				publicKeyPem = stringWriter.toString();
				oh2.e(publicKeyPem, "writer.toString()");
			}
			else {
				publicKeyPem = null;
			}
			// Fails when no public key is available.
			publicKeyPem.getClass();
			builder.description = publicKeyPem;
			builder.bitField = (builder.bitField | 4);
			builder.onChanged();
			proto.ActivationOperation operation = proto.ActivationOperation.ACTIVATION_OPERATION_ACTIVATE;
			builder.bitField = (builder.bitField | 128);
			builder.level = operation.getNumber();
			builder.onChanged();
			// Headers go into the request's label map; null leaves the map untouched and bit 32
			// unset.
			if(customHeaders != null) {
				builder.getOrCreateLabels().getMutableMap().putAll(customHeaders);
				builder.bitField = (builder.bitField | 32);
			}
			if(refreshLink) {
				KeystoreManager currentSettings = this.settings;
				if(currentSettings != null) {
					keyId = currentSettings.text;
				}
				// Fails when no key id is stored.
				keyId.getClass();
				builder.category = keyId;
				builder.bitField = (builder.bitField | 64);
				builder.onChanged();
			}
			// With no session the request is built but neither sent nor reported.
			transport.RequestSender activationSession = this.activationSession;
			if(activationSession != null) {
				activationSession.send(builder.build());
			}
		}
		catch(Exception exception) {
			DokaTrustManager manager = ActivationLogger.manager;
			// Any failure, including a missing public key or key id, is logged, the stored
			// credentials are cleared and the callback is told.
			ActivationLogger.logError(exception.getMessage(), exception.getCause());
			// Clearing both credentials removes the in-progress marker so the next startActivation
			// is not rejected.
			this.userName = "";
			this.password = "";
			DokaTrustManager.DokaTrustActivationCallback callback = this.activationCallback;
			if(callback != null) {
				callback.dtmActivationFailed(DokaTrustManager.ActivationFailureReason.canceled, "", kotlin.collections.d.D());
			}
		}
	}

	/**
	 * Loads sharedPreferences on first use and calls itself again, then hands value and map to a
	 * new SaveDataTask with this manager; any exception is logged with a SharedPreferencesError
	 * label and reported as canceled.
	 */
	public final void saveActivationData(String value, Map map) {
		try {
			if(sharedPreferences == null) {
				sharedPreferences = SecurePrefs.LOCK.getPreferences(appContext);
				saveActivationData(value, map);
				return;
			}
			kotlinx.coroutines.b.a(kn0.a(p21.c), null, new callbacks.SaveDataTask(this, value, map, null), 3);
		}
		catch(Exception exception) {
			DokaTrustManager manager = ActivationLogger.manager;
			ActivationLogger.logError(oh2.k(exception.getMessage(), "SharedPreferencesError "), exception.getCause());
			DokaTrustManager.DokaTrustActivationCallback callback = this.activationCallback;
			if(callback != null) {
				callback.dtmActivationFailed(DokaTrustManager.ActivationFailureReason.canceled, "", kotlin.collections.d.D());
			}
		}
	}

	/**
	 * Points the session's listener at a new SessionListener for this manager, then swaps in a
	 * fresh main-looper Handler and posts ActionRunnable2 with argument 2 on it.
	 */
	public final void postActivationCallback() {
		transport.RequestSender activationSession = this.activationSession;
		if(activationSession != null) {
			activationSession.listener = (new callbacks.SessionListener(this));
		}
		Handler handler = this.handler;
		if(handler != null) {
			// Clearing the old handler's queue first keeps runnables posted by an earlier call
			// from running after the handler is replaced.
			handler.removeCallbacksAndMessages(null);
		}
		Handler mainHandler = new Handler(Looper.getMainLooper());
		this.handler = mainHandler;
		mainHandler.post(new ActionRunnable2(this, 2));
	}

	public final void cancelActivation() {
		KeystoreManager settings = this.settings;
		String keyId;
		if(settings == null) {
			keyId = null;
		}
		else {
			keyId = settings.text;
		}
		// Without a stored key id there is nothing to refresh. With one, the restart happens only
		// when sr9.b is set, and otherwise nothing happens.
		if(keyId == null || keyId.length() == 0) {
			DokaTrustManager trustManager = this.trustManager;
			if(trustManager != null) {
				trustManager.cancelCurrentActivationProcess();
			}
			return;
		}
		if(sr9.b) {
			transport.RequestSender activationSession = this.activationSession;
			// Detaching the listener stops the dropped session from calling back into this
			// manager.
			if(activationSession != null) {
				activationSession.listener = null;
			}
			this.activationSession = null;
			this.activationSession = new transport.RequestSender(new SenderOptions(), this);
			postActivationCallback();
			this.inProgress = Boolean.TRUE;
			// Reuses stored credentials and device id with no headers; refreshLink true skips the
			// in-progress check these still-set credentials would trigger.
			startActivation(this.userName, this.password, this.deviceId, null, true);
		}
	}
}
