package io.codevo.odea.sealmfa

/**
 * The names of the owner store's records and fields. Their encoded text is lost, so each is a
 * marker in the code's "$ID$" style.
 */
object StorageKeys {
    enum class OwnerField(val value: String) {
        ACTIVATION("\$SK_ACTIVATION\$"),
        USERS("\$SK_USERS\$"),
        DEFAULT_OWNER_ID("\$SK_DEFAULT_OWNER_ID\$"),
        CERTIFICATE_CHAIN("\$SK_CERTIFICATE_CHAIN\$"),
        OWNER_DATA("\$SK_OWNER_DATA\$"),
        MTLS_KEYSTORE("\$SK_MTLS_KEYSTORE\$"),
        PUSH_TOKEN("\$SK_PUSH_TOKEN\$"),
        DEVICE_INFO("\$SK_DEVICE_INFO\$"),
        AGREED_ENCRYPTION_PREFERENCE("\$SK_AGREED_ENCRYPTION_PREFERENCE\$");

        fun key(): String = value
    }
}
