/*
 * Holds a version as a list of integers: the first three are exposed as major, minor and patch,
 * and any further ones are kept as a tail. isAtLeast compares only the first three. equals and
 * hashCode use all four parts, and toString prints the known prefix.
 */
package unnamed

abstract class BinaryVersion(vararg numbers: Int) {

    /**
     * Missing leading components read as -1, so a version built from (2) has major 2, minor -1 and
     * patch -1.
     */
    val versionArray: IntArray = numbers

    val major: Int = versionArray.getOrElse(0) { -1 }
    val minor: Int = versionArray.getOrElse(1) { -1 }
    val patch: Int = versionArray.getOrElse(2) { -1 }

    /**
     * More than 1024 numbers throws during construction; three or fewer give an empty tail.
     */
    val tail: List<Int> = if (versionArray.size > 3) {
        if (versionArray.size > 1024) {
            throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${versionArray.size}.")
        }
        versionArray.drop(3)
    } else {
        emptyList()
    }

    /**
     * Compares the three parts in order. For example, 1.4.0 isAtLeast(1, 3, 9) is true because
     * minor 4 > 3, and patch is never consulted.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        return this.major > major
                || (this.major == major && (this.minor > minor
                || (this.minor == minor && this.patch >= patch)))
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class must match, so two different subclasses holding the same numbers are
        // never equal.
        if (javaClass != other?.javaClass) return false

        other as BinaryVersion

        return major == other.major &&
                minor == other.minor &&
                patch == other.patch &&
                tail == other.tail
    }

    final override fun hashCode(): Int {
        var result = major
        // Each step adds to the running value rather than replacing it, so for major 1 and minor 2
        // the result becomes 1 + (31*1 + 2) = 34.
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + tail.hashCode()
        return result
    }

    final override fun toString(): String {
        // Stops at the first -1, so [1, -1, 3] prints "1", and a version with no known leading
        // part prints "unknown".
        val result = versionArray.takeWhile { it != -1 }
        return if (result.isEmpty()) "unknown" else result.joinToString(".")
    }
}
