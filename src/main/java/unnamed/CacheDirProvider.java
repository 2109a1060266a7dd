/*
 * Exposes the cache directory path set in the given Sentry Android options through the
 * DirPathSource interface, reading it again on each call.
 */
package unnamed;

import io.sentry.android.core.SentryAndroidOptions;

public final class CacheDirProvider implements DirPathSource {

    public final SentryAndroidOptions options;

    public CacheDirProvider(SentryAndroidOptions options) {
        this.options = options;
    }

    @Override
    public final String cacheDirPath() {
        return this.options.getCacheDirPath();
    }
}
