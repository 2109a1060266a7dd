/*
 * Result function that pairs each text-recognition source object with one fixed Matrix, returning
 * a new VerifyResponse.Result on every call. The matrix is stored as Object and cast back on each
 * call.
 */
package unnamed;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzpa;

public final class MatrixTransformFunction implements ResultFunction {
    public final Object matrix;

    public MatrixTransformFunction(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final Object toResult(Object obj) {
        Matrix matrix = (Matrix) this.matrix;
        zzpa source = (zzpa) obj;

        return new VerifyResponse.Result(
            source, 
            matrix);
    }
}
