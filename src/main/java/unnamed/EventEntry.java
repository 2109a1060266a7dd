package unnamed;

/** One event of a sensor collection run, as SyncReport writes it: a flag, a name, a detail and a time. */
public final class EventEntry {
    public Boolean flag;
    public String name;
    public String detail;
    public Long time;
}
