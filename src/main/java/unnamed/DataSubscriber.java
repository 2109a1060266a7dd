package unnamed;

import com.facebook.datasource.AbstractDataSource;

/** Told what becomes of a data source's result. */
public interface DataSubscriber<T> {
    void onReset();

    void onResult(AbstractDataSource dataSource);

    void onUpdate(AbstractDataSource dataSource);

    void onFailure(AbstractDataSource dataSource);
}
