/*
 * Abstract base whose subclasses produce a value on demand through computeValue.
 */
package unnamed;

public abstract class ValueProvider {
    public abstract Object computeValue();
}
