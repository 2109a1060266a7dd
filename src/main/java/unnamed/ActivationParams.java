package unnamed;

import io.codevo.odea.sealmfa.DeviceTokenSource;

/** Enrols this device as an owner with the activation token the bank issued. */
public class ActivationParams extends FlowParams {
    private final String activationToken;
    private String pushToken;
    private DeviceTokenSource deviceTokenSource;

    public ActivationParams(String activationToken) {
        this.activationToken = activationToken;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public DeviceTokenSource getDeviceTokenSource() {
        return deviceTokenSource;
    }

    public void setDeviceTokenSource(DeviceTokenSource deviceTokenSource) {
        this.deviceTokenSource = deviceTokenSource;
    }
}
