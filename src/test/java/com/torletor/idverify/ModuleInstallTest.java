package com.torletor.idverify;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.face.FaceDetection;
import com.torletor.idverify.models.AIModuleInstaller;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** AIModuleInstaller against a Play-services module client that answers as told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleInstallTest {
    private final List<String> statuses = new ArrayList<>();
    private final List<Object> unregistered = new ArrayList<>();

    private final class Client implements ModuleInstallClient {
        final Task<ModuleAvailabilityResponse> availability;
        final Task<ModuleInstallResponse> install;
        InstallStatusListener listener;

        Client(Task<ModuleAvailabilityResponse> availability, Task<ModuleInstallResponse> install) {
            this.availability = availability;
            this.install = install;
        }

        @Override public Task<ModuleAvailabilityResponse> areModulesAvailable(OptionalModuleApi... apis) { return availability; }
        @Override public Task<Void> deferredInstall(OptionalModuleApi... apis) { return Tasks.forResult(null); }
        @Override public Task<ModuleInstallIntentResponse> getInstallModulesIntent(OptionalModuleApi... apis) { return Tasks.forResult(null); }
        @Override public Task<Void> releaseModules(OptionalModuleApi... apis) { return Tasks.forResult(null); }
        @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { return null; }

        @Override
        public Task<ModuleInstallResponse> installModules(ModuleInstallRequest request) {
            listener = request.getListener();
            return install;
        }

        @Override
        public Task<Boolean> unregisterListener(InstallStatusListener l) {
            unregistered.add(l);
            return Tasks.forResult(true);
        }
    }

    private Client install(Task<ModuleAvailabilityResponse> availability, Task<ModuleInstallResponse> install) {
        Client client = new Client(availability, install);
        AIModuleInstaller.moduleManager = client;
        AIModuleInstaller.statusListener = statuses::add;
        AIModuleInstaller.primaryModule = FaceDetection.getClient();
        AIModuleInstaller.secondaryModule = FaceDetection.getClient();
        new AIModuleInstaller(null).installModules(statuses::add, AIModuleInstaller.primaryModule, AIModuleInstaller.secondaryModule);
        ShadowLooper.idleMainLooper();
        return client;
    }

    @Test
    public void installedModulesAreReportedAtOnce() {
        install(Tasks.forResult(new ModuleAvailabilityResponse(true, 0)), null);
        assertEquals(List.of("AIModulesAvailable"), statuses);
    }

    @Test
    public void missingModulesAreInstalledAndTheCompletedUpdateEndsTheListener() {
        Client client = install(Tasks.forResult(new ModuleAvailabilityResponse(false, 0)), Tasks.forResult(new ModuleInstallResponse(7)));
        assertEquals(List.of(), statuses);
        client.listener.onInstallStatusUpdated(new ModuleInstallStatusUpdate(7, 2, 1L, 10L, 0));
        assertEquals(List.of(), unregistered);
        client.listener.onInstallStatusUpdated(new ModuleInstallStatusUpdate(7, 4, 10L, 10L, 0));
        assertEquals(List.of("AIModulesAvailable"), statuses);
        assertEquals(List.of(client.listener), unregistered);
    }

    @Test
    public void aFailedInstallIsAModuleFailure() {
        install(Tasks.forException(new IllegalStateException("no Play services")), Tasks.forException(new IllegalStateException("no Play services")));
        assertEquals(List.of("AIModuleFailure"), statuses);
    }
}
