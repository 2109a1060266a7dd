package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

/** A nullability qualifier found on a declaration. */
class NullabilityQualifierInfo(val qualifier: NullabilityQualifier)
