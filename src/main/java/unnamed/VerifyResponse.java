package unnamed;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzpa;

/**
 * Lost internal of a bundled library, written from its callers (MatrixTransformFunction): only the members they use.
 */
public class VerifyResponse {
    /** A recognition result, with the matrix that maps its coordinates. */
    public static class Result {
        public final zzpa source;
        public final Matrix matrix;

        public Result(zzpa source, Matrix matrix) {
            this.source = source;
            this.matrix = matrix;
        }
    }
}
