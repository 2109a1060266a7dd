package unnamed

/**
 * What a chip read gives: the files read, as (tag name, Base64 of the file), the chip's answer to the
 * server challenge (Base64) and the chip authentication answer.
 */
class PassportResult(val version: Int) {
    val files: MutableList<Pair<String, String>> = ArrayList()
    var authenticationResponse: String? = null
    var caResponse: String? = null
}
