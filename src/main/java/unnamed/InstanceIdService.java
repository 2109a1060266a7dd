package unnamed;

import android.content.Context;

/** HMS's app config service under its build name: the values of the app's HMS config file. */
public abstract class InstanceIdService {
    public static InstanceIdService getInstance(Context context) {
        return new InstanceIdServiceImpl(context);
    }
}
