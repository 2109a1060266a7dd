package io.codevo.odea.sealmfa

/**
 * The settings the key setup keeps in the owner store. Their encoded names are lost, so each key
 * is a marker in the code's "$ID$" style.
 */
object SecurePreferences {
    enum class PrefKeys(val key: String) {
        PREFERRED_ENVIRONMENT("\$PK_PREFERRED_ENVIRONMENT\$"),
        PREFERRED_KEY_TYPE("\$PK_PREFERRED_KEY_TYPE\$"),
        PREFERRED_ENCRYPTION_STRATEGY("\$PK_PREFERRED_ENCRYPTION_STRATEGY\$"),
        PREFERRED_SIGNATURE_STRATEGY("\$PK_PREFERRED_SIGNATURE_STRATEGY\$"),
        SHOULD_RECALCULATE("\$PK_SHOULD_RECALCULATE\$");

        fun keyName(): String = key
    }
}
