package unnamed

import kotlin.reflect.KClass

/** Computes a value for a class. */
class ClassComputation<T>(val compute: (KClass<*>) -> T)
