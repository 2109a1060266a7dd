/*
 * Declares a large set of type-system queries on top of o26, each keyed by dv2, md5, m16, g16, h90
 * or b26 values. Most answer with a Boolean, an Int, or a related value, and many results are
 * nullable. No method has a body here, so every answer and every null case is decided by the
 * implementing class.
 */
package unnamed

import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

interface TypeSystemContextBridge : o26 {
    fun A(type: dv2): ld5

    fun B(arguments: ArrayList<*>): n66?

    fun C(type: dv2): f26?

    fun D(value: g90): d26

    /**
     * E, like I, M and m0, pairs a value with an Int index, and which index range is valid is left
     * to the implementing class.
     */
    fun E(typeArgument: m16, index: Int): b26

    fun G(type: dv2): Boolean

    fun H(typeConstructor: md5): Boolean

    fun I(typeConstructor: md5, index: Int): g16?

    fun J(typeArgument: m16): Boolean

    fun K(typeArgument: m16): Boolean

    fun L(typeConstructor: md5): md5

    fun M(type: dv2, index: Int): g16?

    fun N(typeConstructor: md5, typeArgument: m16)

    fun O(type: dv2): dv2

    fun P(projection: b26, typeArgument: m16): Boolean

    fun Q(type: dv2): Int

    fun R(typeMarker: g16): Boolean

    /**
     * S reads a TypeVariance from a g16, and n below does the same from a b26 projection.
     */
    fun S(typeMarker: g16): TypeVariance

    fun T(typeConstructor: md5): f16?

    fun U(typeConstructor: md5): Boolean

    /**
     * V alone hands out a NewCapturedTypeConstructor, derived from an h90 parameter named
     * simpleType.
     */
    fun V(simpleType: h90): NewCapturedTypeConstructor

    fun W(typeArgument: m16): List<b26>

    fun X(typeConstructor: md5): Boolean

    fun Y(type: dv2): ld5?

    fun Z(typeArgument: m16): Collection<dv2>

    fun a(type: dv2): ld5

    fun a0(typeArgument: m16): Boolean

    fun b(typeConstructor: md5, flag: Boolean): ld5?

    fun b0(typeConstructor: md5): Boolean

    fun c(typeConstructor: md5): l16

    fun c0(type: dv2): Boolean

    fun d(typeInfo: jn1): ld5?

    fun d0(type: dv2): n66?

    fun e(typeConstructor: md5): h90?

    fun e0(typeConstructor: md5): Boolean

    fun f(typeInfo: jn1): ld5?

    fun f0(typeArgument: m16, other: m16): Boolean

    fun g(simpleType: h90): Boolean

    fun g0(type: dv2): gn1?

    fun h(typeParameter: f16): Int

    fun h0(type: dv2): l16

    fun i(type: dv2): Boolean

    fun i0(typeArgument: m16): Boolean

    fun j(typeMarker: g16): n66?

    fun j0(descriptor: zw0): ld5?

    fun k(typeArgument: m16): Boolean

    fun k0(typeArgument: m16): Boolean

    /**
     * Takes a CaptureStatus alongside md5 and may return null, while r below returns a
     * CaptureStatus for an h90.
     */
    fun l(typeConstructor: md5, status: CaptureStatus): ld5?

    fun l0(simpleType: h90): Boolean

    fun m(typeArgument: m16): Boolean

    fun m0(typeParameter: f16, index: Int): g16?

    fun n(projection: b26): TypeVariance

    fun o(simpleType: h90): n66?

    fun o0(typeConstructor: md5): yw0?

    fun p(typeConstructor: md5): Collection<dv2>

    fun q(typeConstructor: md5): Boolean

    fun r(simpleType: h90): CaptureStatus

    fun s(type: dv2): Boolean

    fun t(type: dv2): Boolean

    /**
     * The only method returning the checker package's c_2, given a parameter named
     * typeConstructor.
     */
    fun u(typeConstructor: md5): kotlin.reflect.jvm.internal.impl.types.checker.c_2

    fun v(options: s26): z16

    fun w(typeInfo: jn1): mg4

    fun x(type: dv2): List<g16>

    fun y(typeConstructor: md5): Boolean

    fun z(typeArgument: m16): Int
}
