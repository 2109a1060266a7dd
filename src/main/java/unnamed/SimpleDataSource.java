/*
 * Concrete AbstractDataSource that adds nothing, so callers can create instances.
 */
package unnamed;

import com.facebook.datasource.AbstractDataSource;

public final class SimpleDataSource<T> extends AbstractDataSource<T> {}
