/*
 * Background unit of work for LocalFetchProducer. getResult calls the producer's doFetch on the
 * executor thread and reports to the listener whether this producer completed the request. It then
 * tags the context's origin as local. disposeResult closes an image that the base class no longer
 * needs.
 */
package unnamed;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;
import com.facebook.imagepipeline.producers.StatefulProducerRunnable;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;

public final class FetchTask extends StatefulProducerRunnable<EncodedImage> {
    public final LocalFetchProducer producer;
    public final ImageRequest request;
    public final ProducerListener2 listener;
    public final ProducerContext context;

    /**
     * The listener and context arrive twice: one pair goes to the base class, and the other is
     * kept here for getResult.
     */
    public FetchTask(LocalFetchProducer producer, Consumer consumer, ProducerListener2 producerListener, ProducerContext fetchContext, String producerName, ImageRequest request, ProducerListener2 producerListener2, ProducerContext fetchContext2) {
        super(consumer, producerListener, fetchContext, producerName);
        this.producer = producer;
        this.request = request;
        this.listener = producerListener2;
        this.context = fetchContext2;
    }

    @Override
    public final void disposeResult(EncodedImage result) {
        EncodedImage.closeSafely((EncodedImage) result);
    }

    @Override
    public final EncodedImage getResult() throws Exception {
        LocalFetchProducer producer = this.producer;
        EncodedImage encodedImage = producer.doFetch(this.request);
        ProducerListener2 producerListener = this.listener;
        ProducerContext invoker = this.context;
        // A null fetch is reported as reaching the final producer without success, and null is
        // returned, so no image is delivered.
        if (encodedImage == null) {
            producerListener.onUltimateProducerReached(invoker, producer.getProducerName(), false);
            invoker.putOriginExtra("local");
            return null;
        }
        // Metadata is parsed before the image is returned, so its format and dimensions are known
        // downstream.
        encodedImage.parseMetaData();
        producerListener.onUltimateProducerReached(invoker, producer.getProducerName(), true);
        invoker.putOriginExtra("local");
        return encodedImage;
    }
}
