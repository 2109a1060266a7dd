/*
 * Deprecated holder of one value that adds every new instance to the shared FlagRegistry store
 * during construction.
 */
package unnamed;

@Deprecated
public abstract class ValueHolder<T> {
    public final T value;

    public ValueHolder(Object obj) {
        this.value = (T) obj;
		FlagRegistry holder = FlagRegistry.instance;
        FlagRegistry value;
        synchronized (FlagRegistry.class) {
            value = FlagRegistry.instance;
        }
        // Registration happens before any subclass constructor body runs, and the add itself is
        // outside the class lock.
        value.store.entries.add(this);
    }

    @Deprecated
    public static final class BooleanValue extends ValueHolder<Boolean> {
        public BooleanValue(Boolean bool) {
            super(bool);
        }
    }
}
