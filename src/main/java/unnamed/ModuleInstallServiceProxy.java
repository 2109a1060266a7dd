package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Lost internal of a bundled library, written from its callers (ModuleInstallServiceProxy): only the members they use.
 */
public class ModuleInstallServiceProxy implements IInterface {
    public ModuleInstallServiceProxy(IBinder p0) {
    }

    public IBinder asBinder() {
        throw new UnsupportedOperationException();
    }
}
