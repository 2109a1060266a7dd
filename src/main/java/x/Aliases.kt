package x

/** The names the flow's handlers give the Communicator messages. */
typealias ServerResponse = proto.PersistentResponse
typealias ActivationRequest = proto.ActivationRequest
typealias ChannelMode = proto.ChannelMode
