package unnamed

import androidx.activity.result.a_2

class RegisteredLauncher(
  val registry: a_2,
  val key: String,
  val contract: ActivityResultContract<Any?, Any?>
) : ActivityResultLauncher<Any?>() {

  override fun launch2(input: Any?) {
    val requestCode = registry.b[key]
    // Launching needs the key to be registered first, or an IllegalStateException is thrown.
    if (requestCode == null) {
      throw IllegalStateException(
        "Attempting to launch an unregistered ActivityResultLauncher with" +
          " contract $contract and input $input. You must ensure the" +
          " ActivityResultLauncher is registered before calling launch()."
      )
    }
    val code = (requestCode as Number).toInt()

    // The key is marked before launching and unmarked if launching throws, so a failed launch
    // leaves no entry behind. The exception is then rethrown.
    registry.d.add(key)
    try {
      registry.b(code, contract, input)
    } catch (e: Exception) {
      registry.d.remove(key)
      throw e
    }
  }

}
