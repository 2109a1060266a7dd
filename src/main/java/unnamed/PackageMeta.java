package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** What a check reports of an installed package: its name, version, signing digest and installer. */
public final class PackageMeta {
    public String packageName;
    public Long versionCode;
    public String signature;
    public String installer;
    public boolean system;

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", packageName);
            json.putOpt("versionCode", versionCode);
            json.putOpt("signature", signature);
            json.putOpt("installer", installer);
            json.put("system", system);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
