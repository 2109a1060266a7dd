/*
 * Adapts an untyped result callback onto the module's boolean callback, passing failures through
 * unchanged.
 */
package unnamed;

import com.ivs_embedding_rn_module.IvsEmbeddingModule$BooleanCallback;

public final class BooleanCallbackAdapter implements ResultCallback2<Object> {
    public final ResultCallback2 callback;

    public BooleanCallbackAdapter(IvsEmbeddingModule$BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        boolean booleanResult;
        // Any non-Boolean result, null included, is reported as false rather than as a failure.
        if (result instanceof Boolean) {
            booleanResult = (Boolean) result;
        } else {
            booleanResult = false;
        }

        this.callback.onSuccess(booleanResult);
    }

    @Override
    public void onFailure(Exception e) {
        this.callback.onFailure(e);
    }
}
