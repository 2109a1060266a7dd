/*
 * Produces an encoded image by trying an ordered array of thumbnail sources, skipping any that
 * cannot provide the request's size hint. Each attempt wraps the downstream consumer in a
 * FallbackConsumer that remembers its source index. If that source fails, or finishes with a
 * missing or too-small image, the search resumes at the next index through tryProduceFrom. When no
 * source remains, the downstream consumer gets a null result with status 1, or the error on
 * failure.
 */
package unnamed;

import com.facebook.imagepipeline.image.EncodedImage;

public final class FallbackImageProducer implements ImageProducer<EncodedImage> {
    public final ThumbnailSource<EncodedImage>[] sources;

    public final class FallbackConsumer extends ForwardingConsumer<EncodedImage, EncodedImage> {
        public final RequestContext context;
        public final int index;
        public final SizeHint sizeHint;
        public final FallbackImageProducer producer;

        public FallbackConsumer(int i, ImageConsumer<EncodedImage> consumer, RequestContext context, FallbackImageProducer producer) {
            super(consumer);
            this.producer = producer;
            this.context = context;
            this.index = i;
            this.sizeHint = context.getRequest().sizeHint;
        }

        @Override
        public final void handleFailure(Throwable throwable) {
            if (!this.producer.tryProduceFrom(this.index + 1, this.consumer, this.context)) {
                this.consumer.onFailure(throwable);
            }
        }

        @Override
        public final void handleResult(int i, Object obj) {
            EncodedImage encodedImage = (EncodedImage) obj;
            // Intermediate results pass through whatever their size; a final result is forwarded
            // only when FileWriter.isBigEnough accepts it for the size hint, and a null image is
            // never forwarded here.
            if (encodedImage != null && (ResultStatus.isIntermediate(i) || FileWriter.isBigEnough(encodedImage, this.sizeHint))) {
                this.consumer.deliverResult(i, encodedImage);
            } else if (ResultStatus.isFinal(i)) {
                // The rejected image is closed here because it will not be delivered downstream.
                EncodedImage.closeSafely(encodedImage);
                // Fall back to the next source that can provide the requested size.
                if (!this.producer.tryProduceFrom(this.index + 1, this.consumer, this.context)) {
                    this.consumer.deliverResult(1, null);
                }
            }
        }
    }

    public FallbackImageProducer(ThumbnailSource<EncodedImage>... sources) {
        this.sources = sources;
        int length = sources.length;
        // An empty sources array is refused with an IndexOutOfBoundsException whose message reads
        // index (0) must be less than size (0).
        if (length <= 0) {
            if (length >= 0) {
                throw new IndexOutOfBoundsException(MessageFormatter.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(0), Integer.valueOf(length)));
            }
            throw new IllegalArgumentException(StringSlicer.concat("negative size: ", length));
        }
    }

    @Override
    public final void produce(ImageConsumer<EncodedImage> consumer, RequestContext context) {
        // With no size hint no source is asked at all; the consumer gets a null result at once.
        if (context.getRequest().sizeHint == null) {
            consumer.deliverResult(1, null);
        } else if (!tryProduceFrom(0, consumer, context)) {
            consumer.deliverResult(1, null);
        }
    }

    /**
     * Scans from index i for the first source whose canProvide accepts the size hint, starts it
     * with a fresh FallbackConsumer and returns true; with three sources and i = 3 it returns
     * false at once.
     */
    public final boolean tryProduceFrom(int i, ImageConsumer<EncodedImage> consumer, RequestContext context) {
        SizeHint sizeHint = context.getRequest().sizeHint;
        int index = i;
        while (true) {
            ThumbnailSource<EncodedImage>[] sources = this.sources;
            if (index >= sources.length) {
                // -1 marks that the scan ran past the last source.
                index = -1;
                break;
            }
            if (sources[index].canProvide(sizeHint)) {
                break;
            }
            index++;
        }

        if (index == -1) {
            return false;
        }

        this.sources[index].produce(new FallbackConsumer(index, consumer, context, this), context);
        return true;
    }
}
