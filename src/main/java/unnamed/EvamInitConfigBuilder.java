package unnamed;

import android.app.Application;

import com.lanranex.evamsdk.SendLifeCycleEventStatus;
import com.lanranex.evamsdk.model.EvamInitConfig;

/**
 * Collects the Evam SDK's settings from the React bridge and builds its EvamInitConfig. The
 * config takes no offlineCachingDisabled or sendInstallEventEnabled, so those two are kept here
 * only.
 */
public final class EvamInitConfigBuilder {
    public Application application;
    public String apiUri;
    public String listenerUri;
    public String authorization;
    public String applicationName;
    public String actorId;
    public SendLifeCycleEventStatus sendApplicationLifeCycleEventStatus = SendLifeCycleEventStatus.DISABLED;
    public SendLifeCycleEventStatus sendActivityLifeCycleEventStatus = SendLifeCycleEventStatus.DISABLED;
    public boolean offlineCachingDisabled;
    public boolean batteryStatusRequired;
    public boolean wifiStatusRequired;
    public boolean diskCapacityRequired;
    public boolean locationRequired;
    public boolean forceInitialize;
    public boolean sendInstallEventEnabled;

    public EvamInitConfig build() {
        return new EvamInitConfig(application, apiUri, listenerUri, authorization, actorId, applicationName,
                sendApplicationLifeCycleEventStatus, sendActivityLifeCycleEventStatus, batteryStatusRequired,
                wifiStatusRequired, diskCapacityRequired, locationRequired, forceInitialize);
    }
}
