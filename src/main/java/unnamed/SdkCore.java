/*
 * Abstract core of the SDK. A static slot holds the active core, and getInstance falls back to a
 * fallback core and then to a lazily created FallbackCore. refresh swaps in a replacement core.
 * Builder produces a running core, first passing a sampling gate and then saving the config
 * through initialize on a background executor. initialize creates the shared OisConfigStore once
 * and makes every caller wait on its latch. SdkConfig holds the settings and maps them to and from
 * JSON, with key names read from MacAddressKeys.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.codevo.odea.octopus.internal.EventDispatcher;
import io.codevo.odea.octopus.internal.JsonResultListener;
import io.codevo.odea.octopus.internal.NativeBridge;
import io.codevo.odea.octopus.internal.PreferenceStore;
import io.codevo.odea.octopus.internal.ThreadPools;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/** Base of the SDK: keeps the active instance and the shared config store. */
public abstract class SdkCore {
    /**
     * refresh sets this, and getInstance prefers it over fallbackInstance.
     */
    public static SdkCore instance;
    public static SdkCore fallbackInstance;
    /**
     * Null until the first initialize call and never cleared in this class.
     */
    public static OisConfigStore initializer;
    public UUID installId;

    static {
        // Runs during class initialization, so the native library is loaded before any core can be
        // built.
        NativeBridge.loadLibrary();
    }

    public abstract UUID getInstallId();

    public abstract DeviceRegistrar getConfig();

    public abstract DeviceTask getExecutor();

    public abstract DeviceTask getScheduler();

    public abstract EventDispatcher getRegistry();

    public abstract SdkState getState();

    public abstract EventBus getSettings();

    public abstract DeviceTask buildRequest(CheckupRequest payload);

    public abstract SdkProvider getProvider(String storage);

    public abstract void shutdown();

    public abstract Context getContext();

    /** The token for a challenge; a core that runs no Octopus SDK has none. */
    public Task<String> getOctopusIdToken(String challenge) {
        return Tasks.forException(new IllegalStateException("Octopus is not started"));
    }

    /** The device's Octopus id; a core that runs no Octopus SDK has none. */
    public Task<String> getOctopusId() {
        return Tasks.forException(new IllegalStateException("Octopus is not started"));
    }

    /** Asks the user to uninstall the malware found; true once it is gone. */
    public Task<Boolean> promptUninstallForMalware() {
        return Tasks.forException(new IllegalStateException("Octopus is not started"));
    }

    /** Holds the default instance, created on first use. */
    public static final class DefaultHolder {
        /**
         * The JVM creates this FallbackCore only when getInstance first reaches this branch, and
         * class initialization makes sure it is created only once.
         */
        public static final FallbackCore instance = new FallbackCore();
    }

    /** Returns the active instance, else the fallback one, else the default one. */
    public static SdkCore getInstance() {
        return instance != null ? instance
                : fallbackInstance != null ? fallbackInstance
                : DefaultHolder.instance;
    }

    /** Replaces the current instance when it allows this one to replace it. */
    public synchronized void refresh() {
        // shouldReplace and onReset run on the current core, which may be the fallback or the
        // default one. instance then becomes createReplacement's result, not this object. The
        // default shouldReplace always agrees.
        if (getInstance().shouldReplace(this)) {
            getInstance().onReset();
            instance = createReplacement();
        }
    }

    public abstract SdkCore createReplacement();

    /** Called on the current instance before it is replaced. */
    public void onReset() {}

    /** Reports whether the given instance may replace this one. */
    public boolean shouldReplace(SdkCore origin) {
        return true;
    }

    /** Creates the shared config store once and waits until it has loaded. */
    public static OisConfigStore initialize(
            final Context context,
            String appOrMac) throws InterruptedException {
        // Later callers wait on the same latch, so initialize returns only a loaded store. The
        // wait throws InterruptedException if the waiting thread is interrupted.
        if (initializer != null) {
            initializer.loadedLatch.await();
            return initializer;
        }

        String device = (String) StringExtKt.deviceId.get();
        final PreferenceStore local = new PreferenceStore(context, device, appOrMac);
        final FileStore remote = new FileStore(context, local);
        // The store is assigned before the wait, so a second call during the wait gets it and
        // waits on the same latch.
        initializer = new OisConfigStore(local, remote);

        // Blocks until OisConfigStore counts its latch down; if it never does, this call never
        // returns.
        initializer.loadedLatch.await();
        return initializer;
    }

    /**
     * Builds the SDK instance from an app key or from a prepared config.
     */
    public static class Builder {
        public final Context context;
        public final SdkConfig config;
        /**
         * Stays null unless set before build, and is passed on to Logger2.logStart as it is.
         */
        public Provider<SSLSocketFactory> sslFactory;

        /**
         * Starts from default settings plus the normalized app key. The application context is
         * kept in place of the caller's context, so a short-lived context such as an Activity is
         * not held.
         */
        public Builder(Context context, String mac) {
            this.config = new SdkConfig();
            this.config.appKey = Utils.normalize(mac);
            this.context = context.getApplicationContext();

        }

        /**
         * Uses the caller's config object directly and rewrites its appKey in place, so the caller
         * sees the normalized key.
         */
        public Builder(Context context, SdkConfig config) {
            this.config = config;
            this.config.appKey = Utils.normalize(config.appKey);
            this.context = context.getApplicationContext();
        }

        public final SdkCore build() {
            // Locking the class makes concurrent builds log and run the sampling check one at a
            // time.
            synchronized (SdkCore.class) {
                String newAppKey = config.appKey;

                Logger2.logStart(
                        context,
                        newAppKey,
                        config.tags,
                        config.prefix,
                        sslFactory);

                if (config.crashReporting) {
                    float rate = BatteryUtils.level(context, config.deviceId);
                    // Runs only when crashReporting is on. If the value from BatteryUtils.level
                    // reaches sampleRate, build returns DisabledSdk and the config is never saved;
                    // with the default 0.01, a value of 0.5 disables the SDK.
                    if (rate >= config.sampleRate) {
                        // ignore this session
                        Logger2.warn("#OCT01# " + rate + " < " + config.sampleRate, null);
                        return new DisabledSdk();
                    }
                }

                // initialize can block on its latch, so the save runs on a background executor and
                // build returns at once. Failures are only logged with #OCT03#.
                ThreadPools.boundedExecutor.execute(
                        new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    initialize(context, config.prefix).saveConfig(config);
                                } catch (Exception e) {
                                    Logger2.error("#OCT03#", e);
                                }
                            }
                        }
                );
                // The new core receives the whole builder: context, config and sslFactory.
                return new AppContext(this);
            }
        }
    }

    /**
     * SDK settings, read from and written to JSON.
     */
    public static final class SdkConfig extends JsonProvider implements JsonResultListener {
        /**
         * Set once in the constructor; onResult never changes it and toJson never writes it.
         */
        public final String deviceId;

        public String appKey;
        public List<String> tags;
        public String publicKey;
        public String endpoint;
        public String region;
        public boolean debugEnabled;
        public boolean verbose;
        public boolean crashReporting;
        public float sampleRate;
        public boolean trackingEnabled;
        public String prefix;
        public boolean skipUpload;

        public final Slot[] slots = new Slot[2];

        public SdkConfig() {
            this.deviceId = (String) StringExtKt.deviceId.get();
            this.tags = Collections.emptyList();
            this.publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuSFnnCNn4KrpOEPT/o8L\nVrhHSqHSDqllloQKczks0ZYC0D+9nTLDBHhkBw6KfMEGWYx65WqsYD0n/ptKV9+5\nD9BeG5BH+2tAjwzai3WB5TwLXusPUB4cvi+K3P1MWbq+AgSFva5m4QX+cO8K7Mkh\nVmtcBUo2drWF6A/harOYWt0/v0/UW9wNkmQQf502ZXgf6hw9gH0loKHQiUw0nqIK\nJxefh7BrXEEXyMj3g/JuCpViK88s59SLvLKFnUJ5d0c64UweyK3vDPwJNR+K8fIl\nh3KkVJ8aQlbb4IXERXg87aoW0sIQ/n1jTkYBL5nEvAZgXEld2fM2mUREpjYd0RBp\nrQIDAQAB";
            this.debugEnabled = false;
            this.verbose = false;
            this.crashReporting = false;
            this.sampleRate = 0.01f;
            this.trackingEnabled = true;
            this.prefix = "";
            this.skipUpload = false;
        }

        @Override
        public final void onResult(JSONObject json) {
            // optString returns an empty string for a missing key, so JSON without appKey or
            // publicKey replaces the defaults with empty strings instead of keeping them.
            appKey = json.optString((String) MacAddressKeys.appKey.get());
            publicKey = json.optString((String) MacAddressKeys.publicKey.get());
            endpoint = json.optString((String) MacAddressKeys.endpoint.get());
            region = json.optString((String) MacAddressKeys.region.get());

            debugEnabled = json.optBoolean((String) MacAddressKeys.debugEnabled.get());
            verbose = json.optBoolean((String) MacAddressKeys.verbose.get());

            crashReporting = json.optBoolean((String) MacAddressKeys.crashReporting.get());
            // Passing through BigDecimal turns the double 0.01 into 0.01f by way of its decimal
            // text. A missing or non-numeric value gives NaN from optDouble, and
            // BigDecimal.valueOf rejects NaN with NumberFormatException.
            sampleRate = BigDecimal.valueOf(json.optDouble((String) MacAddressKeys.sampleRate.get())).floatValue();

            // Only trackingEnabled (true) and skipUpload (false) have explicit fallbacks; the
            // other booleans read false when their key is absent.
            trackingEnabled = json.optBoolean((String) MacAddressKeys.trackingEnabled.get(), true);
            prefix = json.optString((String) MacAddressKeys.prefix.get(), "");

            try {
                // If tags is missing or not an array, the exception is swallowed and the current
                // list is kept.
                this.tags = RemoteConfigKeys.toStringList(json.getJSONArray((String) MacAddressKeys.tags.get()));
            } catch (JSONException ignored) {
            }

            skipUpload = json.optBoolean((String) MacAddressKeys.skipUpload.get(), false);
        }

        @Override
        public final JsonPayload toJson() {
            // Each put has its own try block, so a key that fails is left out and the remaining
            // keys are still written. deviceId and slots are never written.
            JsonPayload result = new JsonPayload();
            try {
                result.put((String) MacAddressKeys.appKey.get(), appKey);
            } catch (JSONException ignored) {
            }
            try {
                result.put((String) MacAddressKeys.publicKey.get(), publicKey);
            } catch (JSONException ignored) {
            }
            result.putList((String) MacAddressKeys.tags.get(), tags);

            try {
                result.put((String) MacAddressKeys.endpoint.get(), endpoint);
            } catch (JSONException ignored) {
            }
            try {
                result.put((String) MacAddressKeys.region.get(), region);
            } catch (JSONException ignored) {
            }

            try {
                result.put((String) MacAddressKeys.debugEnabled.get(), Boolean.valueOf(debugEnabled));
            } catch (JSONException ignored) {
            }
            try {
                result.put((String) MacAddressKeys.verbose.get(), Boolean.valueOf(verbose));
            } catch (JSONException ignored) {
            }
            try {
                result.put((String) MacAddressKeys.crashReporting.get(), Boolean.valueOf(crashReporting));
            } catch (JSONException ignored) {
            }
            try {
                result.put((String) MacAddressKeys.sampleRate.get(), Float.valueOf(sampleRate));
            } catch (JSONException ignored) {
            }
            try {
                result.put((String) MacAddressKeys.trackingEnabled.get(), Boolean.valueOf(trackingEnabled));
            } catch (JSONException ignored) {
            }

            try {
                result.put((String) MacAddressKeys.prefix.get(), prefix);
            } catch (JSONException ignored) {
            }

            try {
                result.put((String) MacAddressKeys.skipUpload.get(), Boolean.valueOf(skipUpload));
            } catch (JSONException ignored) {
            }

            return result;
        }
    }
}
