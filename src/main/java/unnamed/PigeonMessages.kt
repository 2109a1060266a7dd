package unnamed

import com.example.flutter_locker.FlutterError

/** The message codec of the locker's Pigeon channels. */
object PigeonCodec

/** A successful reply: the result alone in a list. */
fun wrapResult(result: Any?): List<Any?> = listOf(result)

/** A failed reply: the error's code, message and details; for other throwables, its class name, text and cause. */
fun wrapError(exception: Throwable): List<Any?> =
    if (exception is FlutterError) {
        listOf(exception.code, exception.message, exception.details)
    } else {
        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause)
    }
