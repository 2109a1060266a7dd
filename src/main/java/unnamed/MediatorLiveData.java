package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Iterator;
import java.util.Map;

public class MediatorLiveData<T> extends SettableLiveData<T> {
    public final OrderedMap<LiveData<?>, MediatorSource<?>> sources = new OrderedMap<>();

    public static final class MediatorSource<V> implements ChangeObserver<V> {
        public final LiveData<V> liveData;
        public final ChangeObserver<? super V> observer;
        /**
         * Starting at -1 means the first change is forwarded whatever g holds, unless g is also
         * -1.
         */
        public int version = -1;

        public MediatorSource(LiveData<V> liveData2, ChangeObserver<? super V> observer2) {
            this.liveData = liveData2;
            this.observer = observer2;
        }

        public final void plug() {
            this.liveData.f(this);
        }

        @Override
        public final void onChanged(V v) {
            // Repeated calls for the same version reach the observer only once.
            if (this.version != this.liveData.g) {
                this.version = this.liveData.g;
                this.observer.onChanged(v);
            }
        }
    }

    @Override
    public final void g() {
        Iterator it = this.sources.iterator();
        while (true) {
            OrderedMap.EntryIterator entryIterator = (OrderedMap.EntryIterator) it;
            if (!entryIterator.hasNext()) {
                return;
            }
            ((MediatorSource) ((Map.Entry) entryIterator.next()).getValue()).plug();
        }
    }

    @Override
    public final void h() {
        Iterator it = this.sources.iterator();
        while (true) {
            OrderedMap.EntryIterator entryIterator = (OrderedMap.EntryIterator) it;
            if (entryIterator.hasNext()) {
                MediatorSource mediatorSource = (MediatorSource) ((Map.Entry) entryIterator.next()).getValue();
                mediatorSource.liveData.j(mediatorSource);
            } else {
                return;
            }
        }
    }

    public <S> void addSource(LiveData<S> liveData, ChangeObserver<? super S> observer) {
        // Checked before the map lookup so a null source never becomes a key.
        if (liveData == null) {
            throw new NullPointerException("source cannot be null");
        }
        MediatorSource mediatorSource = new MediatorSource(liveData, observer);
        MediatorSource<?> mediatorSource2 = this.sources.putIfAbsent(liveData, mediatorSource);
        // Adding the same source with the same observer again does nothing. A different observer
        // throws.
        if (mediatorSource2 == null || mediatorSource2.observer == observer) {
            if (mediatorSource2 == null) {
                // Plugs right away only while c is positive. Otherwise the source waits for g().
                if (this.c > 0) {
                    mediatorSource.plug();
                }
            }
        } else {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
    }
}
