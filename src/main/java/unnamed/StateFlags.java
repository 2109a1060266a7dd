/*
 * Read-only view of three boolean states: active, paused and closed.
 */
package unnamed;

public interface StateFlags {
    boolean isActive();

    boolean isPaused();

    boolean isClosed();
}
