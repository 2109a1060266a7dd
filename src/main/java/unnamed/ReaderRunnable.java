package unnamed;

import com.torletor.idverify.nfcreader.NFCBaseFragment;

/** Runs an NFC read on the task runner's thread and hands its outcome to the task on the main thread. */
public final class ReaderRunnable implements Runnable {
    public final NFCBaseFragment.TaskRunner runner;
    public final NFCBaseFragment.NfcReadTask callable;
    public final NFCBaseFragment.NfcReadTask task;

    public ReaderRunnable(NFCBaseFragment.TaskRunner runner, NFCBaseFragment.NfcReadTask callable, NFCBaseFragment.NfcReadTask task) {
        this.runner = runner;
        this.callable = callable;
        this.task = task;
    }

    @Override
    public void run() {
        Object result = callable.call();
        runner.mainHandler.post(() -> NFCBaseFragment.TaskRunner.onResult(task, result));
    }
}
