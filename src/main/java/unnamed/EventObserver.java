/*
 * Receives a subscription handle, each value, completion or an error.
 */
package unnamed;

public interface EventObserver<T> {
    void onSubscribe(SubscriptionHandle subscription);

    void onComplete();

    void onError(Throwable throwable);

    void onNext(T value);
}
