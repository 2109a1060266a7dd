/*
 * Single shared Runnable whose run returns at once with no effect.
 */
package unnamed

object EmptyRunnable : Runnable {
  override fun run() {}
}
