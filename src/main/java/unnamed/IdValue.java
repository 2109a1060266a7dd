package unnamed;

/** An asynchronous call's result holding an id (SuccessForwarder calls it ResultWrapper). */
public class IdValue {
    public final Object value;

    public IdValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
