package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The thread the key setup runs on, off the caller's thread. */
object Workers {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
