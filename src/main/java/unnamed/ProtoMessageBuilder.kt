package unnamed

/** The flow handlers' name for the CommunicateRequest builder. */
typealias ProtoMessageBuilder = ActivationRequestBuilder
