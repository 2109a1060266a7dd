package unnamed

import android.util.Base64

/** The bytes in Base64 on one line, as the attestation JSON carries certificates. */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)
