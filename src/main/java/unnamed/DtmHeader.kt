package unnamed

/** A header the host app adds to every DokaTrust request (setHeader). */
data class DtmHeader(val key: String, val value: String)
