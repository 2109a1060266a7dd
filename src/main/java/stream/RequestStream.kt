package stream

import channel.ChannelSigner
import proto.ActivationRequest

/** The request side of the persistent stream, as the response observer sends its ACKs and answers. */
class RequestStream(private val signer: ChannelSigner) {
    @JvmField
    val connection: ChannelSigner.Connection = signer.channel

    fun send(request: ActivationRequest) = signer.send(request)
}
