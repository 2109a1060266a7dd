/*
 * Abstract base that asks subclasses for a text label, an int level and an active flag.
 */
package unnamed;

public abstract class AbstractStatus {
    public abstract String getLabel();

	public abstract int getLevel();
    public abstract boolean isActive();
}
