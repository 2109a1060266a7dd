/*
 * Extends f85 with a, which takes an index and returns another f85.
 */
package unnamed

interface ObjectList<T> : f85<T> {
  fun a(index: Int): f85<T>
}
