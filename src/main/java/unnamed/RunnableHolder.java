/*
 * Wraps one Runnable in a final field.
 */
package unnamed;

public final class RunnableHolder {
    public final Runnable task;

    public RunnableHolder(Runnable runnable) {
        this.task = runnable;
    }
}
