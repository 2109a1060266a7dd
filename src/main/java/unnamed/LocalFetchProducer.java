/*
 * Base for image producers that load encoded bytes from a local source. produceResults tags the
 * context's origin, wraps the subclass's doFetch in a FetchTask and registers a
 * FetchCancelListener, so that pipeline cancellation cancels the task. It then runs the task on
 * the executor. decodeEncodedImage is a helper that turns a stream into an EncodedImage backed by
 * a pooled buffer.
 */
package unnamed;

import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public abstract class LocalFetchProducer implements Producer<EncodedImage> {
    public final Executor executor;
    public final PooledByteBufferFactory pooledByteBufferFactory;

    public LocalFetchProducer(Executor executor, PooledByteBufferFactory pooledByteBufferFactory) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
    }

    public abstract EncodedImage doFetch(ImageRequest imageRequest) throws IOException;

    public abstract String getProducerName();

    @Override
    public final void produceResults(Consumer<EncodedImage> consumer, ProducerContext context) {
        ProducerListener2 producerListener = context.getProducerListener();
        ImageRequest request = context.getImageRequest();
        context.putOriginExtra("local", "fetch");
        FetchTask task = new FetchTask(this, consumer, producerListener, context, getProducerName(), request, producerListener, context);
        // Registered before execute, so a cancellation that arrives while the task waits in the
        // executor queue still reaches it.
        context.addCallbacks(new FetchCancelListener(task));
        this.executor.execute(task);
    }

    public final EncodedImage decodeEncodedImage(int length, InputStream is) throws IOException {
        CloseableReference<PooledByteBuffer> bufferRef = null;
        try {
            // A non-positive length means the size is unknown and the factory reads the stream
            // itself. A positive length is passed as the expected size.
            if (length <= 0) {
                bufferRef = CloseableReference.of(this.pooledByteBufferFactory.newByteBuffer(is));
            } else {
                bufferRef = CloseableReference.of(this.pooledByteBufferFactory.newByteBuffer(is, length));
            }
            return new EncodedImage(bufferRef);
        } finally {
            Closeables.closeQuietly(is);
            CloseableReference.closeSafely(bufferRef);
        }
    }
}
