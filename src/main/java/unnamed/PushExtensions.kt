package unnamed

import java.net.URL

/** This URL with the path appended to its own path. */
fun URL.resolvePath(path: String): URL {
    val base = toString().trimEnd('/')
    return URL(base + "/" + path.trimStart('/'))
}

/** "true" in any case gives true, null gives the default, anything else false. */
fun String?.toBoolean(default: Boolean = false): Boolean = this?.equals("true", ignoreCase = true) ?: default

/** The number in the text, or the default when it is missing or not a number. */
fun String?.toLongOrDefault(default: Long): Long? = this?.toLongOrNull() ?: default
