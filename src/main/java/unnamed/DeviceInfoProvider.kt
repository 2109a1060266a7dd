package unnamed

/** The app's package name and the device's Android ID, which protects software-store keys. */
interface DeviceInfoProvider {
    fun getPackageName(): String

    fun getAndroidId(): String
}
