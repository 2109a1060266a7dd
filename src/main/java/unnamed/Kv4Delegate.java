package unnamed;

/** Posted on the SDK's event bus when the scan results changed the integrity flags. */
public final class Kv4Delegate implements Event {
    public final CoreConfig status;

    public Kv4Delegate(CoreConfig status) {
        this.status = status;
    }
}
