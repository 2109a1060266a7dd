package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of a device registration: the signed token and the device it is for. */
public final class SignedTokenBody {
    public final String token;
    public final String provider;

    public SignedTokenBody(String token, String provider) {
        this.token = token;
        this.provider = provider;
    }

    public String toJson() {
        try {
            return new JSONObject().put("token", token).put("provider", provider).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
