/*
 * Clears the holder's channel reference and logs success, but only once that channel already
 * reports shutdown; otherwise nothing changes.
 */
package channelcontrol

import unnamed.ChannelHolder
import unnamed.Logger

class ChannelTerminator(private val holder: ChannelHolder) : () -> Unit {

    override fun invoke() {
        holder.channel?.let { channel ->
            if (channel.isShutdown) {
                holder.channel = null
                Logger.log(2, "-> activate connection termination success", null)
            }
        }
    }
}
