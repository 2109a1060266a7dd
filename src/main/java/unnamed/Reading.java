package unnamed;

/** One sensor reading of a collection run, as SyncReport writes it: its time, sensor type and three axes. */
public final class Reading {
    public Long timestamp;
    public Integer type;
    public Float x;
    public Float y;
    public Float z;
}
