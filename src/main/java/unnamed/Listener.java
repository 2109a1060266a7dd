/*
 * Single-method callback that receives one EventPayload per call.
 */
package unnamed;

public interface Listener {
    void onEvent(EventPayload event);
}
