package unnamed

/** The common superclass of the Evam SDK's models. */
open class BaseModel
