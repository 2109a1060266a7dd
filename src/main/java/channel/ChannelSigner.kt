package channel

import android.os.Handler
import android.os.Looper
import io.grpc.Status
import proto.ActivationRequest
import proto.PersistentResponse
import unnamed.ChangeObserver
import unnamed.ResponseObserver
import unnamed.TrustChannelManager

/**
 * The persistent signing channel: one Communicator stream over the channel manager, the requests
 * sent on it, and the observers its responses are handed to on the main thread.
 */
class ChannelSigner(val manager: TrustChannelManager) {
    var responseObserver: ResponseObserver? = null
    var onPermissionDenied: ((Status) -> Unit)? = null
    var onLoginUnavailable: (() -> Unit)? = null
    var onChannelReady: ((Boolean) -> Unit)? = null
    var onSessionCheck: (() -> Unit)? = null
    val observers: MutableList<ChangeObserver<Any>> = mutableListOf()
    private val main = Handler(Looper.getMainLooper())
    private var open: ResponseObserver? = null

    val channel = Connection()
    val registry = Registry()

    fun isActive(): Boolean = open != null

    fun send(request: ActivationRequest) = manager.sendRequest(request)

    fun dispatch(response: PersistentResponse) {
        main.post { observers.toList().forEach { it.onChanged(response) } }
    }

    fun ended(observer: ResponseObserver, status: Status?) {
        main.post {
            if (open !== observer) return@post
            open = null
            if (status == null) return@post
            if (status.code == Status.Code.PERMISSION_DENIED) onPermissionDenied?.invoke(status) else onLoginUnavailable?.invoke()
            onSessionCheck?.invoke()
        }
    }

    /** The stream itself: observing opens it; disconnecting shuts the channel. */
    inner class Connection {
        fun observe(observer: ResponseObserver) {
            open = observer
            manager.startStream(observer)
            onChannelReady?.invoke(manager.requestObserver != null)
        }

        fun disconnect() {
            open = null
            manager.shutdownChannel()
        }

        fun close() = disconnect()
    }

    /** Observers registered to reopen the stream once it dropped (reset by a time change). */
    inner class Registry {
        val pending: MutableList<ResponseObserver> = mutableListOf()

        fun add(observer: ResponseObserver) {
            pending.add(observer)
            if (!isActive()) channel.observe(observer)
        }

        fun reset() {
            pending.clear()
        }
    }
}
