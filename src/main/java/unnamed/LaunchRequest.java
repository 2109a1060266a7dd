package unnamed;

/** Who waits for a launch's result, and the package it is about. */
public final class LaunchRequest {
    public final LaunchResultHandler launcher;
    public final String packageName;
    public final LaunchResultHandler.Callback callback;

    public LaunchRequest(LaunchResultHandler launcher, String packageName, LaunchResultHandler.Callback callback) {
        this.launcher = launcher;
        this.packageName = packageName;
        this.callback = callback;
    }
}
