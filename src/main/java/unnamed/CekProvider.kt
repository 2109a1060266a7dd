package unnamed

/**
 * What a JWE message hands its RSA key cipher: the platform it runs on.
 */
interface CekProvider : PlatformInfo
