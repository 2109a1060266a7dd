package unnamed;

/** A mismatch an integrity check found: what it is, the value expected and the value found. */
public class CheckDetail<T> extends ResultEntry<T> {
    public CheckDetail(String label, String expected, T actual) {
        super(label, expected, actual);
    }
}
