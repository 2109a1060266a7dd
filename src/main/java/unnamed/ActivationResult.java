package unnamed;

import io.codevo.odea.sealmfa.DeviceOwner;
import io.codevo.odea.sealmfa.exception.SealActivationException;

import java.util.Map;

/** The outcome of an activation, with the device owner it created. */
public class ActivationResult extends BaseLoginResult<SealActivationException> {
    private final DeviceOwner deviceOwner;

    public ActivationResult(boolean success, Map<String, String> responseExtras, SealActivationException exception, String flowId, DeviceOwner deviceOwner) {
        super(success, responseExtras, exception, flowId);
        this.deviceOwner = deviceOwner;
    }

    public DeviceOwner getDeviceOwner() {
        return deviceOwner;
    }
}
