/*
 * Carries a process origin and an optional uid and pid, and writes them into the base JSON result.
 * ProcessKind supplies the label stored for the origin; its labels are decoded once, when the enum
 * loads.
 */
package io.codevo.odea.octopus.internal;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonKeys;
import unnamed.JsonResultBase;

public final class ProcessInfo extends JsonResultBase {
    public final ProcessKind origin;
    public Integer uid;
    public Integer pid;

    public ProcessInfo(boolean success, ProcessKind origin) {
        super(success);
        this.origin = origin;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject result = super.toJson();
        String originKey = (String) JsonKeys.ORIGIN_KEY.deserialize();
        String originLabel = ProcessKind.labelOf(origin);
        try {
            result.put(originKey, originLabel);
        } catch (JSONException ignored) {
        }
        // uid and pid are written only when non-null, so readers of the JSON must treat both keys
        // as optional; put failures are ignored.
        String uidKey = (String) JsonKeys.UID_KEY.deserialize();
        if (null != uid) {
            try {
                result.put(uidKey, uid);
            } catch (JSONException ignored) {
            }
        }
        String pidKey = (String) JsonKeys.PID_KEY.deserialize();
        if (null != pid) {
            try {
                result.put(pidKey, pid);
            } catch (JSONException ignored) {
            }
        }
        return result;
    }

    /**
     * This constructor always marks the result as unsuccessful, unlike the two-argument one, which
     * takes the flag but leaves uid and pid null.
     */
    public ProcessInfo(ProcessKind origin, Integer uid, Integer pid) {
        super(false);
        this.origin = origin;
        this.uid = uid;
        this.pid = pid;
    }

    public enum ProcessKind {
        SYSTEM((String) JsonKeys.SYSTEM_LABEL.deserialize()),
        CHILD((String) JsonKeys.CHILD_LABEL.deserialize()),
        APP((String) JsonKeys.APP_LABEL.deserialize()),
        ANY((String) JsonKeys.ANY_LABEL.deserialize()),
        NONE((String) JsonKeys.NONE_LABEL.deserialize());

        private String label;

        ProcessKind(String label) {
            this.label = label;
        }

        private String getLabel() {
            return label;
        }

        /**
         * Static accessor for the private label, used by toJson for the origin value.
         */
        public static String labelOf(ProcessKind kind) {
            return kind.getLabel();
        }
    }
}
