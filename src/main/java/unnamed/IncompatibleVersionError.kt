package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class IncompatibleVersionError<T> (
    val actualVersion: T,
    val compilerVersion: T,
    val languageVersion: T,
    val expectedVersion: T,
    val filePath: String,
    val classId: ClassId,
) {
    /**
     * The printed name is IncompatibleVersionErrorData, not the class name.
     */
    override fun toString(): String =
        "IncompatibleVersionErrorData(actualVersion=$actualVersion, compilerVersion=$compilerVersion, " +
            "languageVersion=$languageVersion, expectedVersion=$expectedVersion, filePath=$filePath, classId=$classId)"
}
