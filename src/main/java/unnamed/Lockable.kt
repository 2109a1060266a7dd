/*
 * Declares lock and unlock operations for a type to implement.
 */
package unnamed

interface Lockable {
    fun lock()
    fun unlock()
}
