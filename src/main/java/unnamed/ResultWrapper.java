/*
 * Adapts a synchronous Function into an AsyncFunction. apply runs the mapper on its input at once
 * and wraps the result in an already-completed future.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class ResultWrapper implements AsyncFunction<Object, Object> {
    public final Function mapper;

    public ResultWrapper(Function functionAdapter) {
        this.mapper = functionAdapter;
    }

    @Override
    public final ListenableFuture<Object> apply(Object obj) {
        // An exception from the mapper escapes apply directly; it does not fail the future.
        Object mapped = this.mapper.apply(obj);
        return Futures.immediateFuture(mapped);
    }
}
