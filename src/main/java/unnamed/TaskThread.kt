package unnamed

/** A thread that runs one task. */
class TaskThread(task: () -> Unit) : Thread({ task() })
