package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData whose values reach the observers on the main looper. push always delivers later, so a
 * caller may fill what the observer reads after pushing; every pushed or set value is delivered on
 * its own, none is merged into a later one (unlike postValue). Observers hear of changes only: one
 * that registers is not handed the value held at that time.
 */
public class ServiceQueue<T> extends MutableLiveData<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServiceQueue() {
        super();
    }

    public ServiceQueue(T value) {
        super(value);
    }

    /** Delivers the value on the main looper after the current task. */
    public void push(T value) {
        mainHandler.post(() -> super.setValue(value));
    }

    /** Delivers at once on the main thread; from another thread it is pushed. */
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            push(value);
        }
    }

    public void observe(ChangeObserver<? super T> observer) {
        observeChanges(observer);
    }

    public void addObserver(ChangeObserver<? super T> observer) {
        observeChanges(observer);
    }

    /** The observer gets the values set or pushed after it registers, not the value held when it does. */
    private void observeChanges(ChangeObserver<? super T> observer) {
        boolean[] registering = {true};
        observeForever(value -> {
            if (!registering[0]) {
                observer.onChanged(value);
            }
        });
        registering[0] = false;
    }

    public T d() {
        return getValue();
    }

    public void l(T value) {
        setValue(value);
    }
}
