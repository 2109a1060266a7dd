/*
 * Acts as a pass-through step in an image pipeline: produceResults wraps the downstream consumer
 * in a BitmapProbeConsumer and hands that wrapper to the input producer. Results therefore flow
 * from the input producer through the wrapper to the original consumer. The listener's start and
 * finish events are both reported before the input producer is invoked, so that span covers only
 * building the wrapper. Every path in onNewResultImpl forwards the same status and result to the
 * delegate unchanged; the non-final branch only reads request, caller-context, key-factory and
 * config data along the way.
 */
package unnamed;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;

public final class BitmapProbeProducer implements ImageProducer<CloseableRef<DecodedImage>> {

  public final ByteMemoryCache<ImageCacheKey, PooledByteBuffer> memoryCache;
  public final DiskCacheStore cacheKeyFactory;
  public final DiskCacheStore smallCacheKeyFactory;
  public final KeyFactory cacheKeyBuilder;
  public final BoundedKeySet<ImageCacheKey> mainDiskCache;
  public final BoundedKeySet<ImageCacheKey> smallImageDiskCache;
  public final ImageProducer<CloseableRef<DecodedImage>> inputProducer;

  public BitmapProbeProducer(
      ByteMemoryCache<ImageCacheKey, PooledByteBuffer> memoryCache,
      DiskCacheStore cacheKeyFactory,
      DiskCacheStore smallCacheKeyFactory,
      KeyFactory cacheKeyBuilder,
      BoundedKeySet<ImageCacheKey> mainDiskCache,
      BoundedKeySet<ImageCacheKey> smallImageDiskCache,
      InputProducer inputProducer) {
    this.memoryCache = memoryCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.smallCacheKeyFactory = smallCacheKeyFactory;
    this.cacheKeyBuilder = cacheKeyBuilder;
    this.mainDiskCache = mainDiskCache;
    this.smallImageDiskCache = smallImageDiskCache;
    this.inputProducer = inputProducer;
  }

  @Override
  public final void produceResults(ResultConsumer<CloseableRef<DecodedImage>> consumer, RequestContext context) {
    try {
      TraceMarker.mark();

      RequestListener listener = context.getListener();
      listener.onProducerStart(context, "BitmapProbeProducer");
      BitmapProbeConsumer probeSource = new BitmapProbeConsumer(
          consumer,
          context,
          memoryCache,
          cacheKeyFactory,
          smallCacheKeyFactory,
          cacheKeyBuilder,
          mainDiskCache,
          smallImageDiskCache);
      listener.onProducerFinish(context, "BitmapProbeProducer", null);
      TraceMarker.mark();
      inputProducer.produceResults(probeSource, context);
      TraceMarker.mark();
    } finally {
      // The finally block puts a trace mark on the exit path even when the input producer throws.
      TraceMarker.mark();
    }
  }

  public static final class BitmapProbeConsumer
      extends ForwardingConsumer<CloseableRef<DecodedImage>, CloseableRef<DecodedImage>> {
    public final ByteMemoryCache<ImageCacheKey, PooledByteBuffer> memoryCache;
    public final KeyFactory cacheKeyBuilder;
    public final RequestContext producerContext;

    public BitmapProbeConsumer(
        ResultConsumer<CloseableRef<DecodedImage>> consumer,
        RequestContext producerContext,
        ByteMemoryCache<ImageCacheKey, PooledByteBuffer> memoryCache,
        DiskCacheStore cacheKeyFactory,
        DiskCacheStore smallCacheKeyFactory,
        KeyFactory cacheKeyBuilder,
        BoundedKeySet<ImageCacheKey> mainDiskCache,
        BoundedKeySet<ImageCacheKey> smallImageDiskCache) {
      super(consumer);
      this.producerContext = producerContext;
      this.memoryCache = memoryCache;
      this.cacheKeyBuilder = cacheKeyBuilder;
    }

    @Override
    public final void onNewResultImpl(int status, Object fvt) {
      CloseableRef newResult = (CloseableRef) fvt;
      RequestContext context = this.producerContext;
      boolean useBitmapProbe;
      try {
        TraceMarker.mark();
        // True for the final result of a request; any exception from the status check is marked in
        // the trace and then rethrown unchanged.
        useBitmapProbe = ConsumerStatus.isLast(status);
      } catch (Throwable throwable) {
        TraceMarker.mark();
        throw throwable;
      }
      try {
        // Final results, null results and statuses with bit 8 set go straight to the delegate; a
        // non-final status with bit 8 set also takes this path.
        if (useBitmapProbe || newResult == null || (status & 8) != 0) {
          this.delegate.onNewResult(status, newResult);
        } else {
          ImageRequest imageRequest = context.getRequest();
          KeyFactory keyFactory = this.cacheKeyBuilder;
          context.getCallerContext();
          ((DefaultKeyFactory) keyFactory).getClass();
          imageRequest.b.toString();

          String origin = (String) context.getOrigin();
          // The origin is compared as a string, and a null origin skips the config reads.
          if (origin != null && origin.equals("memory_bitmap")) {
            context.getConfig().getExperiments();
            context.getConfig().getExperiments();
          }
          this.delegate.onNewResult(status, newResult);
        }
      } finally {
        TraceMarker.mark();
      }
    }
  }
}
