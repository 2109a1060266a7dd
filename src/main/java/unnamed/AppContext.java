package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * The Octopus SDK instance that SdkCore.Builder builds from its context and config. It becomes
 * the active instance on refresh. The collaborators of the running SDK (reporter, scheduler,
 * event dispatcher, backend client; see OctopusManager.createReplacement) are not built here yet,
 * so their getters give none.
 */
public final class AppContext extends FallbackCore {
    public final Context context;
    public final SdkConfig config;

    public AppContext(SdkCore.Builder builder) {
        this.context = builder.context;
        this.config = builder.config;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
