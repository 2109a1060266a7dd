package unnamed

import java.util.NoSuchElementException

abstract class UIntArrayIterator : Iterator<i46> {
  // Every instance is the int array iterator, whose state is read directly.
  final override fun next(): i46 {
    // Any subclass other than j46.a_2 makes this cast throw ClassCastException.
    val iterator = this as j46.a_2
    val index = iterator.b
    val storage = iterator.a
    if (index >= storage.size) {
      throw NoSuchElementException(iterator.b.toString())
    } else {
      iterator.b = index + 1
      return i46(storage[index])
    }
  }
}
