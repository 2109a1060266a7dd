package unnamed;

/** The value a fingerprint provider found (a string or a number). */
public class InfoValue {
    public final Object value;

    public InfoValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
