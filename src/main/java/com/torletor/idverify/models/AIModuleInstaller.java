package com.torletor.idverify.models;

import android.content.Context;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

import java.util.ArrayList;

import unnamed.ApiTask;
import unnamed.BaseGoogleApi;
import unnamed.FeatureProvider;
import unnamed.InstactoryIsAlive;
import unnamed.InstallStatusUpdateCallback;
import unnamed.ListenerKeyFactory;
import unnamed.ModuleInstallSpec;
import unnamed.ModuleManager;
import unnamed.ModuleManagerClient;
import unnamed.PendingTask;
import unnamed.PrimaryFeatureProvider;
import unnamed.SecondaryFeatureProvider;
import unnamed.TaskExecutorHolder;

/**
 * All state is static. moduleManager, statusListener and both providers must be assigned before
 * any install update arrives, because the update listener reads these fields rather than the
 * arguments given to the install call.
 */
public final class AIModuleInstaller {
    public static ModuleManager moduleManager;
    public static InstallStatusListener statusListener;
    public static PrimaryFeatureProvider primaryModule;
    public static SecondaryFeatureProvider secondaryModule;

    public static final class InstactoryInstallStatusUpdateListener implements InstallStatusUpdateCallback {
        @Override
        public final void onInstallStatusUpdated(ModuleInstallStatusUpdate moduleInstallStatusUpdate) {
            ModuleInstallStatusUpdate.ProgressInfo update = moduleInstallStatusUpdate.f;
            // Re-requesting on state 5 uses the static listener and providers, which may differ
            // from those passed to the first request.
            int state = moduleInstallStatusUpdate.b;
            boolean processed;

            // States 4, 5 and 3 end this listener's registration; state 5 requests the install again
            if (state == 4) {
                statusListener.onStatus("AIModulesAvailable");
                processed = true;
            } else if (state == 5) {
                requestModuleInstall(statusListener, primaryModule, secondaryModule);
                processed = true;
            } else if (state != 3) {
                processed = false;
            } else {
                processed = true;
            }

            // Any other state leaves this listener registered, so later updates still reach it.
            if (processed) {
                BaseGoogleApi client = (ModuleManagerClient) moduleManager;
                client.unregisterListener(ListenerKeyFactory.createKey(this, InstallStatusUpdateCallback.class.getSimpleName()), 27306);
            }
        }
    }

    /**
     * The context is not kept. The object holds no state of its own.
     */
    public AIModuleInstaller(final Context context) {
    }

    public static void onAvailabilityResponse(InstallStatusListener listener, FeatureProvider primary, FeatureProvider secondary, ModuleAvailabilityResponse response) {
        // If the modules are already present, the status is reported at once. Otherwise an install
        // is requested.
        if (response.a) {
            listener.onStatus("AIModulesAvailable");
        } else {
            requestModuleInstall(listener, primary, secondary);
        }
    }

    public static void requestModuleInstall(final InstallStatusListener listener, FeatureProvider primary, FeatureProvider secondary) {
        ArrayList<FeatureProvider> provider = new ArrayList<FeatureProvider>();
        provider.add(primary);
        provider.add(secondary);

        //Register install state listener
        InstactoryInstallStatusUpdateListener installStatusListener = new InstactoryInstallStatusUpdateListener();

        // Every request registers a new update listener, and the unregister key is built from that
        // instance, so only the listener that saw the final state is removed.
        ModuleInstallSpec request = new ModuleInstallSpec(provider, installStatusListener, null, true);

        PendingTask<ModuleInstallResponse> task = ((ModuleManagerClient) moduleManager).installModules(request);

        ApiTask<ModuleInstallResponse> responseTask = (ApiTask<ModuleInstallResponse>) task;

        // Success is delivered on the main thread. A failure reports "AIModuleFailure".
        responseTask.addOnSuccessListener(TaskExecutorHolder.MAIN_THREAD, response -> onInstallResponse(listener, response));

        responseTask.addOnFailureListener(e -> onInstallFailure(listener, e));
    }

    /**
     * A nonzero result reports nothing here. Completion then arrives through the update listener
     * registered in requestModuleInstall.
     */
    public static void onInstallResponse(InstallStatusListener listener, ModuleInstallResponse response) {
        //if already installed
        if (response.a == 0) {
            listener.onStatus("AIModulesAvailable");
        }
    }

    public static void onInstallFailure(InstallStatusListener listener, Exception e) {
        listener.onStatus("AIModuleFailure");
    }

    public final void installModules(final InstallStatusListener listener, FeatureProvider primary, FeatureProvider secondary) {
        ModuleManager manager = moduleManager;
        FeatureProvider[] providers = {primary, secondary};
        // Availability is checked first, so an installed pair is reported without starting an
        // install.
        ApiTask<ModuleAvailabilityResponse> responseTask = ((ModuleManagerClient) manager).areModulesAvailable(providers);
        responseTask.addOnSuccessListener(TaskExecutorHolder.MAIN_THREAD, response -> onAvailabilityResponse(listener, primary, secondary, response));

        responseTask.addOnFailureListener(new InstactoryIsAlive(this, listener, secondary, primary));
    }

}
