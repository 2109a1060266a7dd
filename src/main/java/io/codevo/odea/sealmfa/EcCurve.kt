package io.codevo.odea.sealmfa

import java.security.AlgorithmParameters
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec

/**
 * The NIST curves of JOSE: their JWK name (curveName), standard name and field size in bytes.
 */
enum class EcCurve(val curveName: String, val standardName: String, val fieldSize: Int) {
    P_256("P-256", "secp256r1", 32),
    P_384("P-384", "secp384r1", 48),
    P_521("P-521", "secp521r1", 66);

    fun params(): ECParameterSpec = AlgorithmParameters.getInstance("EC")
        .apply { init(ECGenParameterSpec(standardName)) }
        .getParameterSpec(ECParameterSpec::class.java)

    companion object {
        /** The curve with these parameters, or null for any other curve. */
        fun fromParams(params: ECParameterSpec): EcCurve? =
            entries.firstOrNull { it.params().let { p -> p.order == params.order && p.curve == params.curve } }

        fun fromJwkName(name: String): EcCurve? = entries.firstOrNull { it.curveName == name }

        fun getSpec(curve: EcCurve): ECParameterSpec = curve.params()
    }
}
