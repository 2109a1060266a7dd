package unnamed;

import android.content.Context;

/** The HMS config of an app that ships none: every value is the default asked for. */
public final class InstanceIdServiceImpl extends InstanceIdService {
    public final Context context;

    public InstanceIdServiceImpl(Context context) {
        this.context = context;
    }

    public String getToken(String path, String defaultValue) {
        return defaultValue;
    }
}
