/*
 * Makes sure two optional Play services modules are on the device and reports the outcome to an
 * InstallStatusListener as the string "AIModulesAvailable" or "AIModuleFailure". installModules
 * first asks the static ModuleInstallClient whether the pair is available. If it is, the caller
 * hears at once; otherwise requestModuleInstall starts one download for both. After that, the
 * outcome travels two ways: the install task's callbacks tell the caller's listener, and the
 * progress listener attached to the request tells the static statusListener. Both static fields
 * are shared state that must be assigned before any of this runs, since the constructor ignores
 * its Context and sets nothing.
 */
package com.torletor.idverify.models;

import android.content.Context;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;

import unnamed.InstactoryIsAlive;

public final class AIModuleInstaller {
    /**
     * Shared client for every availability check, install request and unregistration here; nothing
     * in this class assigns it, so it must be set before installModules is called.
     */
    public static ModuleInstallClient moduleManager;
    public static InstallStatusListener statusListener;
    public static OptionalModuleApi primaryModule;
    public static OptionalModuleApi secondaryModule;

    /**
     * A new instance is attached to each request, so unregistering it on a final state removes
     * only that request's progress listener.
     */
    public static final class InstactoryInstallStatusUpdateListener implements com.google.android.gms.common.moduleinstall.InstallStatusListener {
        @Override
        public final void onInstallStatusUpdated(ModuleInstallStatusUpdate moduleInstallStatusUpdate) {
            ModuleInstallStatusUpdate.ProgressInfo update = moduleInstallStatusUpdate.getProgressInfo();
            // States 4 and 5 are reported to the static listener, which may differ from the one
            // passed to the request.
            int state = moduleInstallStatusUpdate.getInstallState();
            boolean processed;

            // States 4, 5 and 3 end this listener's registration; state 5 reports a failure
            if (state == 4) {
                statusListener.onStatus("AIModulesAvailable");
                processed = true;
            } else if (state == 5) {
                statusListener.onStatus("AIModuleFailure");
                processed = true;
            } else if (state != 3) {
                // Any other state keeps the listener registered so that later updates of the same
                // install still arrive.
                processed = false;
            } else {
                processed = true;
            }

            if (processed) {
                moduleManager.unregisterListener(this);
            }
        }
    }

    public AIModuleInstaller(final Context context) {
    }

    /**
     * Runs on the main thread with the reply to the availability check; when the reply says the
     * modules are not available, the same pair is handed to a single install request.
     */
    public static void onAvailabilityResponse(InstallStatusListener listener, OptionalModuleApi primary, OptionalModuleApi secondary, ModuleAvailabilityResponse response) {
        if (response.areModulesAvailable()) {
            listener.onStatus("AIModulesAvailable");
        } else {
            requestModuleInstall(listener, primary, secondary);
        }
    }

    public static void requestModuleInstall(final InstallStatusListener listener, OptionalModuleApi primary, OptionalModuleApi secondary) {
        ArrayList<OptionalModuleApi> provider = new ArrayList<OptionalModuleApi>();
        provider.add(primary);
        provider.add(secondary);

        //Register install state listener
        InstactoryInstallStatusUpdateListener installStatusListener = new InstactoryInstallStatusUpdateListener();

        // Both modules go into one request, primary first, together with the progress listener
        // that reports to statusListener once the download settles.
        ModuleInstallRequest request = ModuleInstallRequest.newBuilder().addApi(provider.get(0)).addApi(provider.get(1)).setListener(installStatusListener).build();

        Task<ModuleInstallResponse> task = moduleManager.installModules(request);

        Task<ModuleInstallResponse> responseTask = task;

        responseTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, response -> onInstallResponse(listener, response));

        responseTask.addOnFailureListener(e -> onInstallFailure(listener, e));
    }

    /**
     * A zero session id means no download was needed, so success is reported here; any other id
     * leaves the report to the progress listener.
     */
    public static void onInstallResponse(InstallStatusListener listener, ModuleInstallResponse response) {
        //if already installed
        if (response.getSessionId() == 0) {
            listener.onStatus("AIModulesAvailable");
        }
    }

    /**
     * Every failure of the install task is reported the same way, whatever the exception says.
     */
    public static void onInstallFailure(InstallStatusListener listener, Exception e) {
        listener.onStatus("AIModuleFailure");
    }

    public final void installModules(final InstallStatusListener listener, OptionalModuleApi primary, OptionalModuleApi secondary) {
        ModuleInstallClient manager = moduleManager;
        OptionalModuleApi[] providers = {primary, secondary};
        Task<ModuleAvailabilityResponse> responseTask = manager.areModulesAvailable(providers);
        responseTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, response -> onAvailabilityResponse(listener, primary, secondary, response));

        responseTask.addOnFailureListener(new InstactoryIsAlive(this, listener, secondary, primary));
    }

}
