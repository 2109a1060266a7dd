package unnamed;

/** A POST step: brings the SDK's store in sync with what it keeps on disk. */
public final class StoreInitTask implements InitTask {
    private final SecureStorage2 prefs;

    public StoreInitTask(SecureStorage2 prefs) {
        this.prefs = prefs;
    }

    @Override
    public void run() {
        prefs.sync();
    }
}
