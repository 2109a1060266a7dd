package unnamed;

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
            // Other throwables pass through rethrowFatal and the error hook, then leave as the
            // cause of a NullPointerException.
            GeneralUtils2.rethrowFatal(ex);
            ErrorHandlerHook.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }

    public abstract void subscribeActual(Observer<? super T> observer);


}
