package unnamed;

import com.google.protobuf.ByteString;

import proto.LocationConfig;

/** Builder of a ChallengeResponse (proto.LocationConfig): content held as String or ByteString, and signature. */
public final class ChallengeBuilder {
    public Object content = "";
    public String signature = "";

    public ChallengeBuilder setContent(String value) {
        content = value == null ? "" : value;
        return this;
    }

    public ChallengeBuilder setData(String value) {
        return setContent(value);
    }

    public Object getRawContent() {
        return content;
    }

    public void setRawContent(Object value) {
        content = value;
    }

    public ChallengeBuilder setSignature(String value) {
        signature = value == null ? "" : value;
        return this;
    }

    public LocationConfig build() {
        String text = content instanceof ByteString ? ((ByteString) content).toStringUtf8() : (String) content;
        return new LocationConfig(text, signature);
    }
}
