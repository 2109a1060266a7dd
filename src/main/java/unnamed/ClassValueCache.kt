package unnamed

class ClassValueCache(val factory: ClassComputation<Any>) : ClassValue<CacheEntry<*>>() {
  /**
   * ClassValue caches the entry for each Class, so the factory runs on the first lookup for a
   * type.
   */
  override fun computeValue(type: Class<*>): CacheEntry<*> = CacheEntry(factory.compute.invoke(type.kotlin))
}
