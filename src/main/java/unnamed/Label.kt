package unnamed

/** The name a key provider goes by in the SDK's log. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Label(val value: String)
