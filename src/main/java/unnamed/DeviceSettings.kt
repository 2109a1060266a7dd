package unnamed

/** The device's API level, and the password of the keys in the software key store. */
interface DeviceSettings {
    val sdkInt: Int

    val keyStorePassword: String
}
