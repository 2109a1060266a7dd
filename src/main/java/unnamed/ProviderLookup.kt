package unnamed

import java.security.Security

/**
 * The name of the first installed security provider that generates key pairs of the algorithm,
 * or null when none says so and the platform's default is to be used.
 */
object ProviderLookup {
    fun providerFor(algorithm: String): String? = Security.getProviders("KeyPairGenerator.$algorithm")?.firstOrNull()?.name
}
