package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of an Octopus id token: who asks (key hash, device, app, SDK), when, the caller's
 * challenge, and the signature over the payload the other fields make.
 */
public final class TokenPayload {
    public String keyHash;
    public String deviceValue;
    public String androidId;
    public String appId;
    public String sdk;
    public long timestamp;
    public String nonce;
    public String keySignature;
    public String signatureBase64;

    /** The signed text: the fields in order, without the signature. */
    public String buildPayload() {
        return "" + keyHash + deviceValue + androidId + appId + sdk + timestamp + nonce;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("keyHash", keyHash);
            json.putOpt("deviceValue", deviceValue);
            json.putOpt("androidId", androidId);
            json.putOpt("appId", appId);
            json.putOpt("sdk", sdk);
            json.put("timestamp", timestamp);
            json.putOpt("nonce", nonce);
            json.putOpt("signatureAlgorithm", keySignature);
            json.putOpt("signature", signatureBase64);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
