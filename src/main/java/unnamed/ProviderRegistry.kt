package unnamed

import java.security.Provider
import java.security.Security

/** The first installed security provider with a key factory for the algorithm, if any. */
object ProviderRegistry {
    fun providerFor(algorithm: String): Provider? = Security.getProviders("KeyFactory.$algorithm")?.firstOrNull()
}
