/*
 * Accepts exactly one value for the field held in currentField and forwards it, together with
 * skipDefault, to the proto writer. The valueWritten flag guards that single write: the first add
 * or b call sets it, and any later call throws EncodingException. This class never clears the
 * flag, so each instance encodes at most one value.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ProtoValueEncoderContext implements b96
{
    /**
     * Not set by the constructor. Callers assign it before add or b, because both pass it straight
     * to the writer.
     */
    public ij1 currentField;
    public boolean valueWritten;
    public boolean skipDefault;
    public final com.google.firebase.encoders.proto.b protoWriter;
    
    public ProtoValueEncoderContext(final com.google.firebase.encoders.proto.b protoWriter) {
        this.valueWritten = false;
        this.skipDefault = false;
        this.protoWriter = protoWriter;
    }
    
    @Override
    public final b96 add(final String s) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            this.protoWriter.b(this.currentField, s, this.skipDefault);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    
    @Override
    public final b96 b(final boolean b) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            // Booleans go through the writer's integer path as 1 or 0.
            this.protoWriter.e(this.currentField, b ? 1 : 0, this.skipDefault);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
