/*
 * Typed protobuf field writer over a zzfe output: each write method takes a field number and a
 * value, converts the value to its wire form where needed, and calls the matching zzfe method. The
 * constructor links the two objects both ways by storing itself in output.d, which writeGroup uses
 * for nested messages. Several types share one call: int32 and enum use p0; uint32 and sint32 use
 * s0; fixed32, sfixed32 and float use w0; fixed64, sfixed64 and double use l0; int64, uint64 and
 * sint64 use P.
 */
package unnamed;

import com.google.android.gms.internal.vision.zzeo;
import com.google.android.gms.internal.vision.zzfe;

import com.google.common.base.Charsets;
import java.io.IOException;
import java.nio.charset.Charset;

public final class ProtoWriter {

    public final zzfe output;

    public ProtoWriter(zzfe output) {
        Charset utf8;
        utf8 =
                Charsets.UTF_8;


	// A null output throws NullPointerException naming "output" before any field is set.
	if (output == null) {
            throw new NullPointerException(
                    "output");
        } else {

            this.output =
                    output;
            // Any ProtoWriter built later on the same output replaces this one in d.
            output.d = this;
        }
    }

    public final void writeDouble(double value,
            int fieldNumber)
            throws IOException {

        zzfe out =
                this.output;

        out.getClass();

        // Raw bits keep NaN payloads as they are; 1.0, for example, becomes 0x3FF0000000000000 and
        // is written as a 64-bit fixed value.
        long
            raw =
            Double.doubleToRawLongBits(
                        value);


        out.l0(fieldNumber, raw);
    }

    public final void writeFloat(
            float value,
            int fieldNumber)
            throws IOException {

        zzfe out =
                this.output;

        out.getClass();

        // For example, 1.0f becomes 0x3F800000 and is written as a 32-bit fixed value.
        int
            raw =
            Float.floatToRawIntBits(
                value);

        out.w0(fieldNumber,
                raw);
    }

    public final void writeUInt64(
            int fieldNumber,
            long value)
            throws IOException {
        // The value goes out as is; int64 and uint64 are written the same way.
        this.output.P(
                fieldNumber,
                value);
    }

    public final void writeBytes(
            int fieldNumber,
            zzeo incoming)
            throws IOException {
        zzfe
            output0 =
            this.output;

        output0.Q(fieldNumber,
              incoming);
    }

    public final void writeObject(
            int fieldNumber,
            Object object)
            throws IOException {
        zzfe
            output0 =
            this.output;

        // zzeo values go to d0; anything else, null included, takes the Message path through e0,
        // and a value of any other type fails the cast.
        boolean
            z =
            object instanceof zzeo;

        if (z) {
            output0.d0(fieldNumber,
                    (zzeo) object);
        } else {
            output0.e0(
                    fieldNumber,
                    (Message) object);
        }
    }

    public final void writeMessage(
            int fieldNumber,
            MessageSchema messageSchema,
            Object value)
            throws IOException {
        zzfe
            output0 =
            this.output;
        Message
            message =
            (Message) value;

        // Unlike writeGroup, the schema is handed to the output's T method, which does the nested
        // writing.
        output0.T(fieldNumber,
                message,
                messageSchema);
    }

    public final void writeSInt64(
            int fieldNumber,
            long value)
            throws IOException {

        // ZigZag encoding
        long
            encoded =
            value >> 63
                    ^ (value << 1);

        // For example, -1 maps to 1, 1 to 2 and -2 to 3: value >> 63 is all ones for negatives and
        // zero otherwise, so small magnitudes of either sign stay small.
        this.output.P(
                fieldNumber,
                encoded);
    }

    public final void writeGroup(
            int fieldNumber,
            MessageSchema messageSchema,
            Object value)
            throws IOException {
        Message
            message =
            (Message) value;
        zzfe
            output0 =
            this.output;

        // The start and end tags bracket the nested message, which the schema writes through the
        // writer stored in output.d; the values 3 and 4 match protobuf's start-group and end-group
        // wire types.
        output0.n0(
                fieldNumber,
             3);

        messageSchema.writeTo(
                message,
                output0.d);

        output0.n0(
                fieldNumber,
             4);
    }

    public final void writeBool(
            int fieldNumber,
            boolean bool)
            throws IOException {
        this.output.f0(
                fieldNumber,
                bool);
    }

    public final void writeFixed64(
            int fieldNumber,
            long value)
            throws IOException {
        this.output.l0(
                fieldNumber,
                value);
    }

    public final void writeInt32(
            int fieldNumber,
            int integer)
            throws IOException {
        // Same call as writeEnum, so an enum and an int32 with equal numbers write identical
        // bytes.
        this.output.p0(
                fieldNumber,
                integer);
    }

    public final void writeUInt32(
            int fieldNumber,
            int integer)
            throws IOException {
        this.output.s0(
                fieldNumber,
                integer);
    }

    public final void writeSInt32(
            int fieldNumber,
            int integer)
            throws IOException {
        // ZigZag encoding
        int
            encoded =
            integer >> 31
                    ^ (integer << 1);
        // The result can be negative as an int; Integer.MAX_VALUE, for example, maps to -2.
        this.output.s0(
                fieldNumber,
                encoded);
    }

    public final void writeFixed32(
            int fieldNumber,
            int integer)
            throws IOException {
        this.output.w0(
                fieldNumber,
                integer);
    }

    public final void writeInt64(
            int fieldNumber,
            long value)
            throws IOException {
        this.output.P(
                fieldNumber,
                value);
    }

    public final void writeSFixed64(
            int fieldNumber,
            long l)
            throws IOException {
        this.output.l0(
                fieldNumber,
                l);
    }

    public final void writeSFixed32(
            int fieldNumber,
            int integer)
            throws IOException {
        this.output.w0(
                fieldNumber,
                integer);
    }

    public final void writeEnum(
            final int fieldNumber,
            final int integer)
            throws IOException {
        this.output.p0(
                fieldNumber,
                integer);
    }
}
