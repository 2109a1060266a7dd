package unnamed

import io.grpc.ManagedChannel

/** Holds the activation channel while it is open. */
interface ChannelHolder {
    var channel: ManagedChannel?
}
