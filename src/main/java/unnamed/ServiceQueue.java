package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A value that observers follow (androidx MutableLiveData). */
public class ServiceQueue<T> extends MutableLiveData<T> {
}
