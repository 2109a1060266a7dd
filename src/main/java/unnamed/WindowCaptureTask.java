package unnamed;

/** One capture of the window recorder, run at the recording's frame rate through EventEmitTask kind 1. */
public final class WindowCaptureTask implements Runnable {
    public final Runnable capture;

    public WindowCaptureTask(Runnable capture) {
        this.capture = capture;
    }

    @Override
    public void run() {
        capture.run();
    }
}
