package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ModuleInstallCallbacksStub): only the members they use.
 */
public interface InstallCallbacks extends android.os.IInterface {
    void onAvailabilityResponse(com.google.android.gms.common.api.Status status,
            com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse response);

    void onInstallResponse(com.google.android.gms.common.api.Status status,
            com.google.android.gms.common.moduleinstall.ModuleInstallResponse response);
}
