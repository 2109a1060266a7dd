package unnamed

/**
 * The device's API level, which decides what the RSA ciphers may do.
 */
interface PlatformInfo {
    val sdkInt: Int
}
