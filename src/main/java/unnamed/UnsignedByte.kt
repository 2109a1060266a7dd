package unnamed

data class UnsignedByte(val value: Byte): Comparable<UnsignedByte> {
  /**
   * Masking with 0xFF compares values as 0..255, so -1 (0xFF) counts as 255 and sorts above 127.
   */
  override operator fun compareTo(other: UnsignedByte) = (value.toInt() and 0xFF).compareTo(other.value.toInt() and 0xFF)

  companion object {
    fun toUnsignedString(b: Byte) = (b.toInt() and 0xFF).toString()
  }
  
  override fun toString() = toUnsignedString(value)
}
