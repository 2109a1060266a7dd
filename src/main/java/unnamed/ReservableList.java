/*
 * Random-access List with three extra members: trimToSize, reserve, which returns a
 * ReservableList, and an isFrozen query.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ReservableList<E> extends List<E>, RandomAccess {
    void trimToSize();

    ReservableList<E> reserve(int i);

    boolean isFrozen();
}
