/*
 * Declares a final generic class with type parameters K and V and no members.
 */
package unnamed;

public final class Pair2<K, V> {}
