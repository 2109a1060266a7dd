package unnamed;

import android.content.Context;

import io.codevo.odea.octopus.internal.EventDispatcher;

import java.util.UUID;

/**
 * The SDK core that stands when no Octopus instance was built: it runs nothing, its getters give
 * no collaborators but the event dispatcher, and any built instance may replace it.
 */
public class FallbackCore extends SdkCore {
    /** Keeps the JS handlers registered before the SDK starts. */
    public EventDispatcher registry = new EventDispatcher();

    @Override
    public UUID getInstallId() {
        if (installId == null) {
            installId = UUID.randomUUID();
        }
        return installId;
    }

    @Override
    public DeviceRegistrar getConfig() {
        return null;
    }

    @Override
    public DeviceTask getExecutor() {
        return null;
    }

    @Override
    public DeviceTask getScheduler() {
        return null;
    }

    @Override
    public EventDispatcher getRegistry() {
        return registry;
    }

    @Override
    public SdkState getState() {
        return null;
    }

    @Override
    public EventBus getSettings() {
        return null;
    }

    @Override
    public DeviceTask buildRequest(CheckupRequest payload) {
        return null;
    }

    @Override
    public SdkProvider getProvider(String storage) {
        return null;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public SdkCore createReplacement() {
        return this;
    }
}
