/*
 * Wraps another Jackson parser and forwards each call declared here to it, returning the
 * delegate's result unchanged. Every forwarding method is final, so a subclass cannot alter these
 * calls and can only add members of its own. The one departure from pure pass-through is L0, which
 * returns the wrapper instead of the delegate's result.
 */
package unnamed;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public class DelegatingJsonParser extends JsonParser {
    /**
     * Every call is forwarded to this parser. Because the field is public and mutable, reassigning
     * it redirects all later calls at once; a null value makes each forwarded call fail with
     * NullPointerException.
     */
    public JsonParser delegate;

    public DelegatingJsonParser(JsonParser delegate) {
        // The delegate is stored as given with no null check, so a null surfaces only on the first
        // forwarded call.
        this.delegate = delegate;
    }

    public final boolean A0() {
        return this.delegate.A0();
    }

    public final boolean B0() {
        return this.delegate.B0();
    }

    public final JsonLocation C() {
        return this.delegate.C();
    }

    public final String G() throws IOException, JsonParseException {
        return this.delegate.G();
    }

    public final boolean G0() {
        return this.delegate.G0();
    }

    public final JsonToken H() {
        return this.delegate.H();
    }

    public final int I() {
        return this.delegate.I();
    }

    public final JsonToken I0() throws IOException, JsonParseException {
        return this.delegate.I0();
    }

    public final BigDecimal J() throws IOException, JsonParseException {
        return this.delegate.J();
    }

    public final int K0(Base64Variant variant, Base64Callback callback) throws IOException, JsonParseException {
        return this.delegate.K0(variant, callback);
    }

    public final double L() throws IOException, JsonParseException {
        return this.delegate.L();
    }

    public final JsonParser L0() throws IOException, JsonParseException {
        // The delegate's return value is discarded and this wrapper is returned, so a caller that
        // chains on the result keeps going through the wrapper.
        this.delegate.L0();
        return this;
    }

    public final Object S() throws IOException, JsonParseException {
        return this.delegate.S();
    }

    public final float V() throws IOException, JsonParseException {
        return this.delegate.V();
    }

    public final int Y() throws IOException, JsonParseException {
        return this.delegate.Y();
    }

    public final boolean b() {
        return this.delegate.b();
    }

    public final long b0() throws IOException, JsonParseException {
        return this.delegate.b0();
    }

    public final NumberType d0() throws IOException, JsonParseException {
        return this.delegate.d0();
    }

    public final boolean e() {
        return this.delegate.e();
    }

    public final Number e0() throws IOException, JsonParseException {
        return this.delegate.e0();
    }

    /**
     * As with the other forwards, any IOException or declared generation exception from the
     * delegate reaches the caller untouched.
     */
    public final Object f0() throws IOException, JsonGenerationException {
        return this.delegate.f0();
    }

    public final short g0() throws IOException, JsonParseException {
        return this.delegate.g0();
    }

    public final String h0() throws IOException, JsonParseException {
        return this.delegate.h0();
    }

    public final void i() {
        this.delegate.i();
    }

    public final char[] i0() throws IOException, JsonParseException {
        return this.delegate.i0();
    }

    public final int j0() throws IOException, JsonParseException {
        return this.delegate.j0();
    }

    public final int l0() throws IOException, JsonParseException {
        return this.delegate.l0();
    }

    public final BigInteger m() throws IOException, JsonParseException {
        return this.delegate.m();
    }

    public final JsonLocation m0() {
        return this.delegate.m0();
    }

    public final Object n0() throws IOException, JsonGenerationException {
        return this.delegate.n0();
    }

    public final int o0() throws IOException, JsonParseException {
        return this.delegate.o0();
    }

    public final int q0() throws IOException, JsonParseException {
        return this.delegate.q0();
    }

    public final long r0() throws IOException, JsonParseException {
        return this.delegate.r0();
    }

    public final byte[] s(Base64Variant base64Variant) throws IOException, JsonParseException {
        return this.delegate.s(base64Variant);
    }

    public final long t0() throws IOException, JsonParseException {
        return this.delegate.t0();
    }

    public final byte u() throws IOException, JsonParseException {
        return this.delegate.u();
    }

    public final String w0() throws IOException, JsonParseException {
        return this.delegate.w0();
    }

    public final ParserContext x() {
        return this.delegate.x();
    }

    public final String y0() throws IOException, JsonParseException {
        return this.delegate.y0();
    }
}
