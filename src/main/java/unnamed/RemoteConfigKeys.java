package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** Helpers for the remote config's values. */
public final class RemoteConfigKeys {
    private RemoteConfigKeys() {
    }

    /** The array's entries as strings, in order. */
    public static List<String> toStringList(JSONArray array) {
        List<String> result = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            result.add(array.optString(i));
        }
        return result;
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> accessibilityId = new HiddenValue<>("$RemoteConfigKeys.accessibilityId$");
    public static final HiddenValue<String> featureToggleKey = new HiddenValue<>("$RemoteConfigKeys.featureToggleKey$");
    public static final HiddenValue<String> accelerometerParam = new HiddenValue<>("$RemoteConfigKeys.accelerometerParam$");
    /** A hidden constant: its encoded text is lost, so it holds a "$Holder.name$" marker, handed back undecoded. */
    public static final HiddenValue<String> NAME_KEY = new HiddenValue<>("$RemoteConfigKeys.NAME_KEY$");
    public static final HiddenValue<String> sourceName = new HiddenValue<>("$RemoteConfigKeys.sourceName$");

    public static void logWarning(String tag, String message) {
        android.util.Log.w(tag, message);
    }
    public static final HiddenValue<String> VOICE_CALL = new HiddenValue<>("$RemoteConfigKeys.VOICE_CALL$");
}
