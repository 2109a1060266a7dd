/*
 * Wraps another iterator, turning each String it yields into a StringWrapper; a non-String element
 * makes next throw ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class ModelIterator implements Iterator {

    public final Iterator iterator;

    public ModelIterator(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return new StringWrapper((String) iterator.next());
    }
}
