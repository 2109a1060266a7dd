package proto

/** The flow's name for a CommunicateResponse that carries a challenge. */
typealias ChallengeResponse = PersistentResponse
