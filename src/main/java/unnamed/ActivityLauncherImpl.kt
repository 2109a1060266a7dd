/*
 * Launches contract with an input by looking up key's request code in registry.b and calling
 * registry.b with it, while unregister passes key to registry.f.
 */
package unnamed

/**
 * Launcher registered in [registry] under [key]; [unregister] removes that registration.
 */
class ActivityLauncherImpl(
  val registry: androidx.activity.result.a_2,
  val key: String,
  val contract: c5<Any?, Any?>,
) : i5<Any?>() {
  override fun a(input: Any?) {
    val requestCode = registry.b[key]
    if (requestCode != null) {
      registry.d.add(key)
      try {
        registry.b((requestCode as Number).toInt(), contract, input)
      } catch (e: Exception) {
        // Takes key back out of registry.d before rethrowing, so a failed launch leaves no trace
        // of key there.
        registry.d.remove(key)
        throw e
      }
    } else {
      throw IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with" +
          " contract $contract and input $input. You must ensure the ActivityResultLauncher is" +
          " registered before calling launch().")
    }
  }

  fun unregister() {
    registry.f(key)
  }
}
