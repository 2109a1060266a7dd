package unnamed;

import io.codevo.odea.sealmfa.DeviceTokenSource;

import java.util.Map;

/** Seal MFA's push side: the device's push token and the messages it receives. */
public interface PushProvider {
    void updateToken(String pushToken, DeviceTokenSource tokenSource);

    PushMessage parseNotification(Map<String, String> map);

    void dispatchToListeners(String value);

    /** What a push message is for JavaScript: a Seal transaction or a message for Octopus; null when it is neither. */
    PushHandlingResult handlePushData(Map<String, String> map);
}
