package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** What OctopusActivity starts once it is created: the handler and its extras. */
public final class LaunchConfig {
    public final Handler handler;
    public final Bundle extras;

    public LaunchConfig(Handler handler, Bundle extras) {
        this.handler = handler;
        this.extras = extras;
    }

    public interface Handler {
        void launch(Activity activity, Bundle extras);
    }
}
