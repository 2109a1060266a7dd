package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.codevo.odea.octopus.OctopusActivity;
import io.codevo.odea.octopus.internal.ControlScheduler;
import io.codevo.odea.octopus.internal.CryptoHelper;
import io.codevo.odea.octopus.internal.KeyPairStore;
import io.codevo.odea.octopus.internal.PreferenceStore;
import io.codevo.odea.octopus.internal.SharedPrefsKeyBackend;
import io.codevo.odea.octopus.internal.ThreadPools;
import io.codevo.odea.octopus.internal.TokenFactory;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Octopus SDK instance that SdkCore.Builder builds from its context and config. It becomes
 * the active instance on refresh, which starts its scheduled checks (ControlScheduler); the backend
 * collaborators of the running SDK (reporter, backend client; see OctopusManager.createReplacement)
 * are not built here. Its event dispatcher is the one of the core it replaces.
 */
public final class AppContext extends FallbackCore {
    public final Context context;
    public final SdkConfig config;
    /** The app key the host configured, which tokens carry as the app id. */
    public final String appId;
    /** The version of the Octopus SDK that requests and tokens name. */
    public final String sdkVersion = "1.8.1";
    /** The installed malware the checks or the backend reported, which promptUninstallForMalware offers to remove. */
    public final List<String> malwarePackages = new CopyOnWriteArrayList<>();
    public final ControlScheduler scheduler;
    /** The backend's list of packages to look for, and their digests. */
    public final DigestStorage digestStorage;

    public AppContext(SdkCore.Builder builder) {
        this.context = builder.context;
        this.config = builder.config;
        this.appId = builder.config.appKey;
        // The handlers JS registered on the core this one replaces go on receiving the events.
        if (SdkCore.getInstance().getRegistry() != null) {
            this.registry = SdkCore.getInstance().getRegistry();
        }
        this.digestStorage = new DigestStorage(context, new PreferenceStore(context, config.deviceId, config.prefix));
        this.scheduler = new ControlScheduler(context, registry);
    }

    /** Becoming the active instance starts the scheduled checks. */
    @Override
    public SdkCore createReplacement() {
        scheduler.start();
        return this;
    }

    @Override
    public void onReset() {
        scheduler.stop();
    }

    @Override
    public Task<String> getOctopusId() {
        return Tasks.forResult(getInstallId().toString());
    }

    /** The token TokenFactory builds for the challenge, with the device key and the config's server key. */
    @Override
    public Task<String> getOctopusIdToken(final String challenge) {
        return Tasks.call(ThreadPools.boundedExecutor, () -> {
            PreferenceStore prefs = new PreferenceStore(context, config.deviceId, config.prefix);
            KeyPairStore keys = new KeyPairStore(context, config.publicKey,
                    new SharedPrefsKeyBackend(prefs.prefs, config.prefix), new FileStore(context, prefs));
            return new TokenFactory(keys, new CryptoHelper(keys), prefs, context).createToken(challenge);
        });
    }

    /**
     * Opens the system's uninstall screen for the first malware reported, through OctopusActivity;
     * true once the package is gone.
     */
    @Override
    public Task<Boolean> promptUninstallForMalware() {
        if (malwarePackages.isEmpty()) {
            return Tasks.forException(new IllegalStateException("No malware was found"));
        }
        final String packageName = malwarePackages.get(0);
        final TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        final String id = UUID.randomUUID().toString();
        LaunchRequest request = new LaunchRequest(new LaunchResultHandler(context), packageName, (gone, error) -> {
            if (gone) {
                malwarePackages.remove(packageName);
            }
            result.trySetResult(gone);
        });
        LaunchConfig launch = new LaunchConfig((activity, extras) -> activity.startActivityForResult(
                new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName))
                        .putExtra(Intent.EXTRA_RETURN_RESULT, true), 1), null);
        PermissionUtils.instance.launcherRegistry.entries.put(id, new OctopusLauncher(request, launch));
        context.startActivity(new Intent(context, OctopusActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("EXTRA_REGISTRY_ID", id));
        return result.getTask();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
