package unnamed

import channel.ChannelSigner
import io.grpc.Status
import io.grpc.stub.StreamObserver
import proto.PersistentResponse

/**
 * Observer of the persistent stream's responses: each goes to the signer's observers; a stream
 * ended by the server with PERMISSION_DENIED tells the signer's permission handler, any other
 * failure its login-unavailable handler.
 */
class ResponseObserver(private val signer: ChannelSigner) : StreamObserver<PersistentResponse> {
    override fun onNext(value: PersistentResponse) {
        signer.dispatch(value)
    }

    override fun onError(t: Throwable) {
        val status = Status.fromThrowable(t)
        DokaLogger.log(2, "Persistent stream ended: $status", null)
        signer.ended(this, status)
    }

    override fun onCompleted() {
        signer.ended(this, null)
    }
}
