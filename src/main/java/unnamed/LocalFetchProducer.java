package unnamed;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Base for image producers that read local data. Subclasses supply doFetch and a name, and the
 * fetch runs on executor.
 */
public abstract class LocalFetchProducer implements ImageProducer<EncodedImage> {
    public final Executor executor;
    public final ByteBufferFactory pooledByteBufferFactory;

    public LocalFetchProducer(Executor executor, ByteBufferFactory pooledByteBufferFactory) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
    }

    public abstract EncodedImage doFetch(ImageRequest imageRequest) throws IOException;

    public abstract String getProducerName();

    @Override
    public final void produceResults(ResultConsumer<EncodedImage> consumer, FetchContext context) {
        FetchListener producerListener = context.getListener();
        ImageRequest request = context.getImageRequest();
        context.putOriginExtra("local", "fetch");
        FetchTask task = new FetchTask(this, consumer, producerListener, context, getProducerName(), request, producerListener, context);
        // Cancelling the request cancels the queued or running task.
        context.addCallbacks(new FetchCancelListener(task));
        this.executor.execute(task);
    }

    /**
     * Copies is into a pooled buffer. A length of zero or less means the size is unknown, so the
     * whole stream is read. The stream and this method's buffer reference are released in every
     * case, including on failure.
     */
    public final EncodedImage decodeEncodedImage(int length, InputStream is) throws IOException {
        ByteBufferRef bufferRef = null;
        try {
            if (length <= 0) {
                bufferRef = ByteBufferRef.of(this.pooledByteBufferFactory.newByteBuffer(is));
            } else {
                bufferRef = ByteBufferRef.of(this.pooledByteBufferFactory.newByteBufferOfSize(length, is));
            }
            return new EncodedImage(bufferRef);
        } finally {
            StreamUtils.closeQuietly(is);
            ByteBufferRef.release(bufferRef);
        }
    }
}
