package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The Octopus SDK instance that SdkCore.Builder builds from its context and config. It becomes
 * the active instance on refresh. The collaborators of the running SDK (reporter, scheduler,
 * backend client; see OctopusManager.createReplacement) are not built here yet, so their getters
 * give none; its event dispatcher is the one of the core it replaces.
 */
public final class AppContext extends FallbackCore {
    public final Context context;
    public final SdkConfig config;

    public AppContext(SdkCore.Builder builder) {
        this.context = builder.context;
        this.config = builder.config;
        // The handlers JS registered on the core this one replaces go on receiving the events.
        if (SdkCore.getInstance().getRegistry() != null) {
            this.registry = SdkCore.getInstance().getRegistry();
        }
    }

    @Override
    public Task<String> getOctopusId() {
        return Tasks.forResult(getInstallId().toString());
    }

    @Override
    public Context getContext() {
        return context;
    }
}
