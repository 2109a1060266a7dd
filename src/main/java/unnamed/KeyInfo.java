package unnamed;

import io.codevo.odea.octopus.internal.CipherAlgorithm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A key as a request names it: the key (or its hash), the cipher it is for and its IV; toString()
 * gives the JSON the SDK wraps under the server's RSA key.
 */
public final class KeyInfo {
    public final String key;
    public final CipherAlgorithm algorithm;
    public final String iv;
    public final int keyType;

    public KeyInfo(String key, CipherAlgorithm algorithm, String iv) {
        this(key, algorithm, iv, 0);
    }

    public KeyInfo(String key, CipherAlgorithm algorithm, String iv, int keyType) {
        this.key = key;
        this.algorithm = algorithm;
        this.iv = iv;
        this.keyType = keyType;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("key", key);
            json.put("alg", algorithm.getTransformation());
            json.putOpt("iv", iv);
            if (keyType != 0) {
                json.put("type", keyType);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
