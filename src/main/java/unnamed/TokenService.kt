package unnamed

/** The Evam init config's token service slot; nothing in the SDK sets or reads it. */
class TokenService
