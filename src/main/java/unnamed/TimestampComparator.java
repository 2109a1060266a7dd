/*
 * Orders TimestampedItem objects by ascending timestamp; Long.compare avoids the overflow that
 * subtracting two longs could cause.
 */
package unnamed;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        final TimestampedItem timestampedItem;
        final TimestampedItem timestampedItem2;
        return Long.compare((timestampedItem = (TimestampedItem) o1).timestamp, (timestampedItem2 = (TimestampedItem) o2).timestamp);
    }

}
