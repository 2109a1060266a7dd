package unnamed

/** One request the Evam SDK kept in its log database to send again. */
class CachedLog {
    var body: String? = null
    var isCached: Int = 0
    var retryCount: Int = 0
    var serviceUri: String? = null
    var requestId: String = ""
    var httpMethod: String = ""
}
