package unnamed;

import java.io.File;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses.
 */
public interface FileCache {
    File getCacheFile(CacheKey key);

    void onEvent(CacheKey key, CacheWriter writer);
}
