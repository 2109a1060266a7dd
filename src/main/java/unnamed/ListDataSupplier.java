/*
 * Merges an ordered, non-empty list of suppliers into one data source that exposes the result of a
 * single chosen child, preferring lower indexes. ListDataSource starts the children in order and
 * subscribes a ChildSubscriber to each one, tagged with the child's index. The subscriber
 * callbacks move currentIndex toward 0 and close the children ranked after the newly chosen one.
 * finishedCount counts finishing callbacks, and once it reaches totalCount with an index-0 failure
 * recorded, that failure is passed to j.
 */
package unnamed;

import com.facebook.datasource.AbstractDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ListDataSupplier<T> implements SourceSupplier {
    /**
     * Always false, because the only constructor sets it, so the lazy branches in ListDataSource
     * never run and children start when the source is built.
     */
    public final boolean lazy;
    public final List<SourceSupplier<ResultSource<T>>> suppliers;

    /**
     * The list is kept by reference, not copied, so equals, hashCode and every later
     * ListDataSource see changes made through the caller's list.
     */
    public ListDataSupplier(ArrayList arrayList) {
        Checks.checkArgument(!arrayList.isEmpty(), "List of suppliers is empty!");
        suppliers = arrayList;
        lazy = false;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ListDataSupplier)) {
            return false;
        }
        return ObjectUtils.equal(suppliers, ((ListDataSupplier) obj).suppliers);
    }

    /**
     * Each call builds a fresh ListDataSource that starts its own children, so sources are never
     * shared between calls.
     */
    public final Object get() {
        return new ListDataSource();
    }

    public final int hashCode() {
        return suppliers.hashCode();
    }

    public final String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
        helper.add(suppliers, "list");
        return helper.toString();
    }

    /**
     * Children are ranked by index, with lower indexes preferred. currentIndex points at the child
     * whose result is exposed, and a value equal to the list size means no child has been chosen
     * yet.
     */
    public final class ListDataSource extends AbstractDataSource<T> {
        public int currentIndex;
        /**
         * Stays null until ensureStarted runs; a non-null value marks the source as started.
         */
        public AtomicInteger finishedCount;
        /**
         * failure and extras are recorded only from the child at index 0 and are reported once the
         * count of finished children reaches totalCount.
         */
        public Throwable failure;
        /**
         * Holds the children by index. A slot becomes null once that child is taken out and
         * closed, and the whole list becomes null after close.
         */
        public ArrayList<ResultSource<T>> results;
        public Map<String, Object> extras;
        public int totalCount;

        public final class ChildSubscriber implements ResultSubscriber<T> {
            public final int index;

            public ChildSubscriber(int i) {
                index = i;
            }

            public final void a() {
            }

            public final void b(AbstractDataSource abstractDataSource) {
                ListDataSource.this.onChildFinished(ListDataSource.this, index, abstractDataSource);
            }

            /**
             * Only the index-0 child's e() value is forwarded, through k.
             */
            public final void c(AbstractDataSource abstractDataSource) {
                if (index == 0) {
                    ListDataSource.this.k(abstractDataSource.e());
                }
            }

            public final void d(AbstractDataSource abstractDataSource) {
                // When the child's a() is true, this child may become the current one and children
                // ranked after it are closed; otherwise a child whose h() is true is handled the
                // same way as in b.
                if (abstractDataSource.a()) {
                    ListDataSource dataSource = ListDataSource.this;
                    int sourceIndex = index;
                    dataSource.getClass();
                    boolean finished = abstractDataSource.h();
                    swap: {
                        int oldIndex;
                        int newIndex;
                        synchronized (dataSource) {
                            oldIndex = dataSource.currentIndex;
                            // A callback from a child that is no longer stored at its index, or
                            // from the child that is already current, changes nothing.
                            if (abstractDataSource != dataSource.getAt(sourceIndex) || sourceIndex == dataSource.currentIndex) {
                                break swap;
                            }
                            // The current child is replaced only when there is none, or when this
                            // child reports h() and ranks earlier. For example, with 3 children
                            // and currentIndex at 3, child 2 reporting a() becomes current; later,
                            // child 0 reporting both a() and h() takes over, and slots 2 and 1 are
                            // closed.
                            if (dataSource.getCurrent() != null && (!finished || sourceIndex >= dataSource.currentIndex)) {
                                newIndex = oldIndex;
                            } else {
                                dataSource.currentIndex = sourceIndex;
                                newIndex = sourceIndex;
                            }
                        }
                        // close the sources that ranked between the old and the new current one
                        for (; oldIndex > newIndex; oldIndex--) {
                            ResultSource<T> takeAt = dataSource.takeAt(oldIndex);
                            if (takeAt != null) {
                                takeAt.close();
                            }
                        }
                    }
                    // Only the current child publishes through l, and the second argument is true
                    // only when child 0 reports h().
                    if (abstractDataSource == dataSource.getCurrent()) {
                        dataSource.l(null, sourceIndex == 0 && abstractDataSource.h(), abstractDataSource.a);
                    }
                    // Each call that reaches this point counts toward finishedCount, whether or
                    // not the child became current.
                    if (dataSource.finishedCount.incrementAndGet() == dataSource.totalCount && dataSource.failure != null) {
                        dataSource.j(dataSource.failure, dataSource.extras);
                    }
                } else if (abstractDataSource.h()) {
                    ListDataSource.this.onChildFinished(ListDataSource.this, index, abstractDataSource);
                }
            }
        }

        /**
         * The current child is left open, a child still stored at index i is taken out of results
         * and closed, and a child already taken out is closed directly; close runs after the lock
         * is released.
         */
        public void onChildFinished(ListDataSource listDataSource, int i, AbstractDataSource abstractDataSource) {
            ResultSource toClose;
            synchronized (listDataSource) {
                if (abstractDataSource == listDataSource.getCurrent()) {
                    toClose = null;
                } else if (abstractDataSource == listDataSource.getAt(i)) {
                    toClose = listDataSource.takeAt(i);
                } else {
                    toClose = abstractDataSource;
                }
            }
            if (toClose != null) {
                toClose.close();
            }
            // Only child 0's d() and extras are kept, so a failure from any later child is closed
            // without being recorded.
            if (i == 0) {
                listDataSource.failure = abstractDataSource.d();
                listDataSource.extras = abstractDataSource.a;
            }
            if (listDataSource.finishedCount.incrementAndGet() == listDataSource.totalCount && listDataSource.failure != null) {
                listDataSource.j(listDataSource.failure, listDataSource.extras);
            }
        }

        public ListDataSource() {
            if (!ListDataSupplier.this.lazy) {
                ensureStarted();
            }
        }

        /**
         * True only when a current child exists and its own a() is true, so it is false until some
         * child has been chosen.
         */
        public final synchronized boolean a() {
            boolean z;
            if (ListDataSupplier.this.lazy) {
                ensureStarted();
            }
            ResultSource<T> current = getCurrent();
            if (current != null && current.a()) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }

        /**
         * Children are detached and closed only when super.close() returns true; they are detached
         * under the lock, closed after it is released, and a call where super.close() returns
         * false closes nothing here.
         */
        public final boolean close() {
            boolean z;
            if (ListDataSupplier.this.lazy) {
                ensureStarted();
            }
            ArrayList<ResultSource<T>> arrayList = null;
            synchronized (this) {
                z = super.close();
                if (!z) {
                    arrayList = null;
                } else {
                    arrayList = results;
                    results = null;
                }
            }
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ResultSource<T> source = arrayList.get(i);
                    if (source != null) {
                        source.close();
                    }
                }
            }
            return z;
        }

        public final synchronized T getResult() {
            ResultSource<T> current;
            T t = null;
            if (ListDataSupplier.this.lazy) {
                ensureStarted();
            }
            current = getCurrent();
            if (current != null) {
                t = current.getResult();
            }
            return t;
        }

        /**
         * Double-checked start: the outer null test avoids locking once started, and the inner
         * test keeps a second thread from creating children again. currentIndex starts at the list
         * size, one past the last slot, so getCurrent returns null until a child is chosen.
         */
        public final void ensureStarted() {
            if (finishedCount == null) {
                synchronized (this) {
                    if (finishedCount == null) {
                        finishedCount = new AtomicInteger(0);
                        int size = ListDataSupplier.this.suppliers.size();
                        totalCount = size;
                        currentIndex = size;
                        results = new ArrayList<>(totalCount);
                        for (int i = 0; i < totalCount; i++) {
                            ResultSource<T> source = ListDataSupplier.this.suppliers.get(i).get();
                            results.add(source);
                            // Each child gets a subscriber bound to its own index, which lets the
                            // callbacks be matched against the slots in results.
                            source.b(new ChildSubscriber(i), SameThreadExecutor.instance);
                            // Starting stops at the first child whose a() is already true, so
                            // later suppliers are never asked and results stays shorter than
                            // totalCount.
                            if (source.a()) {
                                return;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Bounds are checked against results rather than totalCount, so a child that was never
         * started, the initial currentIndex, or any index after close all yield null.
         */
        public final synchronized ResultSource<T> takeAt(int i) {
            if (results != null && i < results.size()) {
                return results.set(i, null);
            }
            return null;
        }

        public final synchronized ResultSource<T> getAt(int i) {
            if (results != null && i < results.size()) {
                return results.get(i);
            }
            return null;
        }

        public final synchronized ResultSource<T> getCurrent() {
            return getAt(currentIndex);
        }
    }
}
