package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lost internal of the on-device vision SDK (firebase_ml), written from MlKitTextRecognizer: runs
 * a model on a frame off the caller's thread; the task gives the text blocks the model read, or
 * fails with what the model threw.
 */
public final class ModelRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public Task<List<String>> run(RecognitionModel model, FrameInput input) {
        return Tasks.call(EXECUTOR, () -> model.recognize(input.frame.getBitmap()));
    }
}
