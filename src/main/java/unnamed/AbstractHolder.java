/*
 * Abstract type with no members; EMPTY is one shared anonymous instance of it.
 */
package unnamed;

public
abstract class AbstractHolder {
    public static final AbstractHolder EMPTY = new AbstractHolder() {
    };
}
