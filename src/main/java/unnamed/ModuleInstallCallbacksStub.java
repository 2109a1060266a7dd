package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public abstract class ModuleInstallCallbacksStub extends BinderStub implements InstallCallbacks {

    public ModuleInstallCallbacksStub() {
        // The descriptor names the remote interface that incoming transactions must be addressed
        // to.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    /**
     * Each code reads a Status and then its response, in the order the sender wrote them. Codes
     * other than 1 to 4 return false.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        switch(code) {
            case 1: {
                Status status = (Status) ParcelUtils.readTyped(data, Status.CREATOR);
                ModuleAvailabilityResponse response = (ModuleAvailabilityResponse) ParcelUtils.readTyped(data,
                        ModuleAvailabilityResponse.CREATOR);
                // Fails if the sender wrote more than was read, which catches a layout mismatch
                // before the callback runs.
                ParcelUtils.enforceNoDataAvail(data);
                this.onAvailabilityResponse(status, response);
                return true;
            }
            case 2: {
                Status status = (Status) ParcelUtils.readTyped(data, Status.CREATOR);
                ModuleInstallResponse response = (ModuleInstallResponse) ParcelUtils.readTyped(data,
                        ModuleInstallResponse.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.onInstallResponse(status, response);
                return true;
            }
            case 3: {
                Status status = (Status) ParcelUtils.readTyped(data, Status.CREATOR);
                ModuleInstallIntentResponse response = (ModuleInstallIntentResponse) ParcelUtils.readTyped(data,
                        ModuleInstallIntentResponse.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                // Codes 3 and 4 read and check their whole payload, then throw
                // UnsupportedOperationException, so those results are never delivered.
                throw new UnsupportedOperationException();
            }
            case 4: {
                Status status = (Status) ParcelUtils.readTyped(data, Status.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
        }

        // false reports that the transaction code was not handled.
        return false;
    }

}
