/*
 * Declares queries for a priority, a count, and enabled, closed and ready flags.
 */
package unnamed;

public interface StateSource {
	int getPriority();
    boolean isEnabled();
    boolean isClosed();
    boolean isReady();
    int getCount();
}
