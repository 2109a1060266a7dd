package unnamed;

/**
 * Applies the mapper synchronously and wraps the result in an already completed future. A mapper
 * exception is thrown from apply itself, not delivered through the future.
 */
public final class ResultWrapper implements ImageCaptureCallback<Object, Object> {
    public final FunctionAdapter mapper;

    public ResultWrapper(FunctionAdapter functionAdapter) {
        this.mapper = functionAdapter;
    }

    @Override
    public final ResultFuture<Object> apply(Object obj) {
        Object mapped = this.mapper.apply(obj);
        return FutureUtils.immediateFuture(mapped);
    }
}
