/*
 * Base for subscribable sources: subscribe rejects a null observer, then runs subscribeActual and
 * turns any failure other than a NullPointerException into one.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

public abstract class AbstractObservable<T> implements ObservableSource<T>{

    @Override
    public final void subscribe(Observer<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Other throwables pass through throwIfFatal and the error hook, then leave as the
            // cause of a NullPointerException.
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * Subclasses do the real subscription work here; subscribe calls it only after the null check.
     */
    public abstract void subscribeActual(Observer<? super T> observer);


}
