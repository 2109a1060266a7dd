/*
 * Adapts data-source callbacks into two hooks, handleResult and handleFailure, and closes the
 * source afterwards; reset and update do nothing unless overridden.
 */
package unnamed;

import com.facebook.datasource.AbstractDataSource;

public abstract class BaseDataSubscriber<T> implements DataSubscriber<T> {

    public abstract void handleResult(AbstractDataSource dataSource);

    public abstract void handleFailure(AbstractDataSource dataSource);

    @Override
    public final void onReset() {
    }

    @Override
    public final void onResult(AbstractDataSource dataSource) {
        // The source is closed even if handleResult throws.
        try {
            handleResult(dataSource);
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void onUpdate(AbstractDataSource dataSource) {
    }

    @Override
    public final void onFailure(AbstractDataSource dataSource) {
        // The finished state is read before the hook runs, and after failure handling only a
        // finished source is closed.
        boolean shouldClose = dataSource.isFinished();
        try {
            handleFailure(dataSource);
        } finally {
            if (shouldClose) {
                dataSource.close();
            }
        }
    }
}
