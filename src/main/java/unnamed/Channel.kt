/*
 * Channel that both sends and receives elements, whose companion computes defaultBuffer once, at
 * initialization, via ri0.o.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

public interface Channel<E> : SendChannel<E>, ReceiveChannel<E> {
  public companion object Companion {
    public val defaultBuffer: Int = ri0.o(64, 1, 2147483646, "kotlinx.coroutines.channels.defaultBuffer").toInt()
  }
}
