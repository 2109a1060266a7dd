/*
 * Returns, on each invoke, a serializer for EncryptionMethod built by EnumSerializers from the
 * enum's constants, six JWE content encryption names and six null entries.
 */
package io.codevo.odea.sealmfa

import unnamed.EnumSerializers
import kotlinx.serialization.KSerializer as ValueSerializer

/**
 * Creates the serializer for the JWE content encryption algorithm.
 */
internal object EncryptionMethodDescriptor : () -> ValueSerializer<EncryptionMethod> {

    override fun invoke(): ValueSerializer<EncryptionMethod> {
        // Nothing is cached, so every call builds a new serializer.
        return EnumSerializers.create(
            "io.codevo.sealmfa.core.token.jwe.ContentEncryptionAlgorithm",
            EncryptionMethod.values(),
            arrayOf(
                "A128GCM",
                "A192GCM",
                "A256GCM",
                "A128CBC-HS256",
                "A192CBC-HS384",
                "A256CBC-HS512"
            ),
            arrayOfNulls(6)
        )
    }
}
