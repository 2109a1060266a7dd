package unnamed;

import android.content.Context;

import io.codevo.odea.sealmfa.DeviceInfo;

/** The application context that SealMfa's start hands to the SDK. */
public final class SharedContext {
    private SharedContext() {
    }

    public static Context get() {
        return DeviceInfo.DeviceProbe.appContext;
    }
}
