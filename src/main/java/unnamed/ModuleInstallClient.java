/*
 * GMS client for the module-install service. It names the service start action and the interface
 * descriptor, requires an account, asks for a minimum APK version and the features in
 * ModuleInstallFeatures, and turns the binder the base class receives into a
 * ModuleInstallServiceProxy. The constructor passes a fixed service id to the base.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class ModuleInstallClient
        extends GmsClientBase {
    @Override
    public final String getServiceAction() {
        // Action the base class uses to locate and bind the service.
        return
                "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean requiresAccount() {

        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    public ModuleInstallClient(
            Context context,
            Looper looper,
            ConnectionCallbacks connectionCallbacks,
            ConnectionFailedListener onConnectionFailedListener,
            ClientSettings clientSettings) {
        super(context, looper, 308,
                connectionCallbacks,
                onConnectionFailedListener,
                clientSettings);

    }

    @Override
    public final IInterface asInterface(
            IBinder iBinder) {
        ModuleInstallServiceProxy
            moduleInstallServiceProxy;
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            moduleInstallServiceProxy =
                    null;
        } else {

            // queryLocalInterface returns an in-process implementation registered under this
            // descriptor, or null when the service lives in another process.
            IInterface
                localInterface =
                iBinder.queryLocalInterface(
                    "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            // A local object of the proxy type is reused as is; anything else, null included, gets
            // a new proxy wrapping the binder.
            if (localInterface instanceof ModuleInstallServiceProxy) {
                moduleInstallServiceProxy =
                        (ModuleInstallServiceProxy)
                                localInterface;




            } else

                moduleInstallServiceProxy =
                        new ModuleInstallServiceProxy(
                                iBinder);
        }
        return moduleInstallServiceProxy;
    }

    @Override
    public final Feature[]
            getRequiredFeatures() {
        Feature[]
            featureArr =
            ModuleInstallFeatures
                .FEATURES;
        return featureArr;
    }

    @Override
    public final String getInterfaceDescriptor() {
        // Same descriptor string as the one queried in asInterface.
        return
                "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }
}
