package unnamed;

/**
 * Passes a result computed earlier to the consumer when run, for example after a Handler post.
 */
public final class ResultDelivery<T> implements Runnable {
    public final ValueConsumer<T> consumer;
    public final T result;

    @Override
    public void run() {
        consumer.accept(result);
    }

    public ResultDelivery(ValueConsumer<T> consumer, T result) {
        this.consumer = consumer;
        this.result = result;
    }
}
