package unnamed

/** A value cached for a class. */
class CacheEntry<T>(val value: T)
