package unnamed;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Runs the producer's fetch on the executor and reports whether an image was found.
 */
public final class FetchTask extends FetchRunnable<EncodedImage> {
    public final LocalFetchProducer producer;
    public final ImageRequest request;
    public final FetchListener listener;
    public final FetchContext context;

    public FetchTask(LocalFetchProducer producer, ResultConsumer consumer, FetchListener producerListener, FetchContext fetchContext, String producerName, ImageRequest request, FetchListener producerListener2, FetchContext fetchContext2) {
        super(consumer, producerListener, fetchContext, producerName);
        this.producer = producer;
        this.request = request;
        this.listener = producerListener2;
        this.context = fetchContext2;
    }

    @Override
    public final void closeResult(Object result) {
        EncodedImage.closeSafely((EncodedImage) result);
    }

    @Override
    public final Object computeResult() throws Exception {
        LocalFetchProducer producer = this.producer;
        EncodedImage encodedImage = producer.doFetch(this.request);
        FetchListener producerListener = this.listener;
        FetchContext invoker = this.context;
        // No image is a normal outcome: the listener is told false and the result is null.
        if (encodedImage == null) {
            producerListener.onProducerFinished(invoker, producer.getProducerName(), false);
            invoker.putEncodedOrigin("local");
            return null;
        }
        // Metadata is parsed on the worker thread before the image is handed on.
        encodedImage.parseMetaData();
        producerListener.onProducerFinished(invoker, producer.getProducerName(), true);
        invoker.putEncodedOrigin("local");
        return encodedImage;
    }
}
