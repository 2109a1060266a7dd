package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;

/**
 * Lost internal of a bundled library, written from its callers (ModuleInstallClient): only the members they use.
 */
public abstract class GmsClientBase {
    public GmsClientBase(Context p0, Looper p1, int p2, ConnectionCallbacks p3, ConnectionFailedListener p4, ClientSettings p5) {
    }

    public abstract IInterface asInterface(IBinder p0);

    public abstract String getInterfaceDescriptor();

    public abstract int getMinApkVersion();

    public abstract Feature[] getRequiredFeatures();

    public abstract String getServiceAction();

    public abstract boolean requiresAccount();
}
