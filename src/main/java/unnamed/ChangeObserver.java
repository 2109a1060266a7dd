package unnamed;

import androidx.lifecycle.Observer;

/** A LiveData observer under the name its callers use. */
public interface ChangeObserver<T> extends Observer<T> {
}
