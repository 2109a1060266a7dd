/*
 * Builds a disk cache from a CacheRequest. It creates a storage object over the request's
 * directory, version, directory name and error logger, groups the three size limits into one
 * params object, and wires these together with the request's eviction comparator supplier, event
 * listener, error logger and a new executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DiskCacheFactory {

    public final CacheConfig cacheConfig;

    public DiskCacheFactory(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public final com.facebook.cache.disk.c_2 create(CacheRequest cacheRequest) {
        com.facebook.cache.disk.d diskStorage = new com.facebook.cache.disk.d(cacheRequest.directory,
                cacheRequest.version, cacheRequest.directoryName, cacheRequest.errorLogger);

        // Each create call makes its own single-thread executor, so caches made by separate calls
        // do not share an eviction thread.
        ExecutorService evictorExecutor = Executors.newSingleThreadExecutor();

        return new com.facebook.cache.disk.c_2(diskStorage, cacheRequest.evictionComparatorSupplier,
                new com.facebook.cache.disk.c_2.b(cacheRequest.minimumSizeLimit,
                cacheRequest.lowDiskSpaceSizeLimit,
                cacheRequest.defaultSizeLimit), cacheRequest.eventListener, cacheRequest.errorLogger,
                evictorExecutor);
    }
}
