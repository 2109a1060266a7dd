package unnamed;

/** What the SIM check compared: its label, the serial it had kept and the one the device has now. */
public final class SimDetails<T> {
    public final String label;
    public final T stored;
    public final T current;

    public SimDetails(String label, T stored, T current) {
        this.label = label;
        this.stored = stored;
        this.current = current;
    }
}
