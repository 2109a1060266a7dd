package unnamed;

/** A text value that may be absent. */
public interface OptionalValue {
    String getValue();

    boolean hasValue();
}
