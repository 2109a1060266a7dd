package unnamed;

/**
 * The result type of the Octopus checks built on AbstractCheck, written from that caller: a check
 * result (whether the device passed it).
 */
public abstract class CheckSubject extends ResultBase {
    public CheckSubject(boolean success) {
        super(success);
    }
}
