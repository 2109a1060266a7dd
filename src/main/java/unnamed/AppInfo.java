package unnamed;

import java.util.List;

/** An installed app as the Octopus checks report it. */
public class AppInfo {
    public int kind;
    public String packageName;
    public String version;
    public Long versionCode;
    public String appVersion;
    public String signature;
    public List<String> certificates;
    public List<String> supportedAlgorithms;
    public String digests;
    public String installer;
    public boolean system;

    public AppInfo() {
    }

    public AppInfo(int kind) {
        this.kind = kind;
    }

    /** The app as the report's JSON: its fields that are set. */
    public org.json.JSONObject toJson() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("kind", kind);
            json.putOpt("packageName", packageName);
            json.putOpt("version", version);
            json.putOpt("versionCode", versionCode);
            json.putOpt("appVersion", appVersion);
            json.putOpt("signature", signature);
            if (certificates != null) {
                json.put("certificates", new org.json.JSONArray(certificates));
            }
            if (supportedAlgorithms != null) {
                json.put("supportedAlgorithms", new org.json.JSONArray(supportedAlgorithms));
            }
            json.putOpt("digests", digests);
            json.putOpt("installer", installer);
            json.put("system", system);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }
}
