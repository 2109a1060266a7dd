/*
 * Abstract description of an item as a numeric code, a text label and an active flag, all supplied
 * by subclasses.
 */
package unnamed;

public abstract class ItemInfo {
    public abstract int getCode();

    public abstract String getLabel();

    public abstract boolean isActive();
}
