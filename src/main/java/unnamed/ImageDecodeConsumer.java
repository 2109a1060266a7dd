/*
 * Passes each decoded image reference from a producer to a downstream consumer, optionally caching
 * it under cacheKey through decoder.a. An intermediate result may be replaced by a cached one of
 * equal or better quality, and a last result is preceded by consumer.c(1.0f). Work is bracketed by
 * et1.b() calls at entry and in the outer finally.
 */
package unnamed;

public final class ImageDecodeConsumer extends px0<we0<ImageSourceBase>, we0<ImageSourceBase>> {
    public final tt decoder;
    public final m00 cacheKey;
    public final boolean shouldCache;

    public ImageDecodeConsumer(tt decoder, vk0<we0<ImageSourceBase>> consumer, qt cacheKey, boolean shouldCache) {
        super(consumer);
        this.decoder = decoder;
        this.cacheKey = cacheKey;
        this.shouldCache = shouldCache;
    }

    @Override
    public final void h(int i, Object obj) {
        try {
            et1.b();
            we0 newResult = (we0) obj;
            boolean isLast = yo.d(i);
            vk0<we0<ImageSourceBase>> consumer = this.b;
            // A null result is forwarded only when isLast, so empty intermediate updates are
            // dropped.
            if (newResult == null) {
                if (isLast) {
                    consumer.b(i, null);
                }
                return;
            }
            ImageSourceBase image = (ImageSourceBase) newResult.s();
            if (yo.k(i, 8)) {
                consumer.b(i, newResult);
                return;
            }
            m00 key = this.cacheKey;
            tt producer = this.decoder;
            // For an intermediate result a cached entry wins if its quality flag c is set or its
            // field a is at least the new one's; we0.m is called on the cached reference either
            // way.
            if (!isLast) {
                we0 cachedResult = producer.a.d(key);
                if (cachedResult != null) {
                    try {
                        ga4 newQuality = ((ImageSourceBase) newResult.s()).a();
                        ga4 cachedQuality = ((ImageSourceBase) cachedResult.s()).a();
                        if (((zc2) cachedQuality).c || ((zc2) cachedQuality).a >= ((zc2) newQuality).a) {
                            consumer.b(i, cachedResult);
                            return;
                        }
                    } finally {
                        we0.m(cachedResult);
                    }
                }
            }
            we0 storedResult = null;
            // With shouldCache, the reference returned by decoder.a.c is sent in place of
            // newResult when non-null, and we0.m is called on it afterwards.
            if (this.shouldCache) {
                storedResult = producer.a.c(key, newResult);
            }
            try {
                if (isLast) {
                    consumer.c(1.0f);
                }
                consumer.b(i, storedResult != null ? storedResult : newResult);
            } finally {
                we0.m(storedResult);
            }
        } finally {
            et1.b();
        }
    }
}
