/*
 * Iterates over a wrapped string one character at a time, yielding each character as a new
 * single-character StringWrapper.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharIterator implements Iterator {
    public final StringWrapper source;
    public int currentIndex;

    public CharIterator(StringWrapper s) {
        source = s;
        currentIndex = 0;
    }

    @Override
    public final boolean hasNext() {
        return currentIndex < source.value.length();
    }

    @Override
    public final Object next() {
        // Past the last character, next throws instead of returning null, as the Iterator contract
        // requires.
        if (currentIndex >= source.value.length()) {
            throw new NoSuchElementException();
        }

        return new StringWrapper(String.valueOf(source.value.charAt(currentIndex++)));
    }
}
