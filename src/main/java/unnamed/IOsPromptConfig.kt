/*
 * Wraps touchIdText as a value, and toString uses the shorter name IOsPrompt.
 */
package unnamed

public data class IOsPromptConfig(@JvmField val touchIdText: String) {
  override fun toString(): String = "IOsPrompt(touchIdText=$touchIdText)"
}
