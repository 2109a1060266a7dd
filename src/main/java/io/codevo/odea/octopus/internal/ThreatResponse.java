package io.codevo.odea.octopus.internal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils;
import unnamed.GeneralUtils2;
import unnamed.Logger2;

/**
 * A class that implements the {@link JsonResultListener} interface to handle
 * the threat response.
 * <p>
 * It extracts the threat action from the received JSON object and stores
 * it in the {@link #action} field. If the threat response object contains
 * additional data, it stores the data in the {@link #extras} field.
 * <p>
 * If the additional data cannot be read as a JSON object, the class logs a
 * message using the {@link Logger2} utility class, including the JSON object
 * and the caught exception.
 */
public final class ThreatResponse implements JsonResultListener {

    public Action action;
    public JSONObject extras;

    /**
     * Each call resets action, while extras changes only when its key is present and holds an
     * object.
     */
    @Override
    public final void onResult(JSONObject result) {
        // A null result leaves both action and extras as they were.
        if (result == null) {
            return;
        }
        String actionKey = (String) CommonUtils.sealedValueH.deserialize();
        String actionString = null;
        try {
            actionString = result.getString(actionKey);
        } catch (Throwable ignored) {
        }
        // action becomes null when the key is missing, cannot be read, or matches no Action value.
        action = Action.fromValue(actionString);
        String extrasKey = (String) CommonUtils.sealedValueI.deserialize();
        if (result.has(extrasKey)) {
            try {
                extras = result.getJSONObject(extrasKey);
            } catch (JSONException e) {
                // A non-object value under the extras key is logged, and extras keeps its previous
                // value.
                Logger2.d("#SDS01#" + result, e);
            }
        }
    }

    public enum Action {
        CRASH_APP((String) GeneralUtils2.encodedValue8.deserialize()),
        SHOW_DIALOG((String) GeneralUtils2.encodedValue9.deserialize()),
        UNINSTALL_MALWARE((String) GeneralUtils2.encodedValue10.deserialize());

        private static final Map<String, Action> BY_VALUE = new HashMap<>();

        static {
            // Values must stay unique; a repeated value would map to the later action.
            Action[] ACTIONS = Action.values();
            for (Action action : ACTIONS) {
                BY_VALUE.put(action.value, action);
            }
        }

        private final String value;

        Action(String value) {
            this.value = value;
        }

        public static Action fromValue(String value) {
            return BY_VALUE.get(value);
        }
    }

}
