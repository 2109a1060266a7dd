package unnamed;

/** Told the runtime-integrity status each time it changes. */
public interface RuntimeIntegrityStatusListener {
    void onStatusChanged(CoreConfig status);
}
