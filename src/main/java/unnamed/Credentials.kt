package unnamed

/** What an activation leaves on the device (kept as JSON in SecurePrefs under the user session). */
class Credentials(
    @JvmField var username: String? = null,
    @JvmField var password: String? = null,
    @JvmField var deviceId: String? = null,
    @JvmField var certificate: String? = null,
    @JvmField var privateKey: String? = null,
    @JvmField var sessionToken: String? = null,
    @JvmField var encryptionKey: String? = null,
    @JvmField var deviceKey: String? = null,
    @JvmField var userId: String? = null,
    @JvmField var activationId: String? = null
)
