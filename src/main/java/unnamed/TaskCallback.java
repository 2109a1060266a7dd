/*
 * A callback contract with a completion hook, an integer progress hook and a run hook.
 */
package unnamed;

public interface TaskCallback {
    void onDone();

    void onProgress(int progress);

    void run();
}
