/*
 * Maps record kinds to integer codes and back, with the lookup filled once from values() when the
 * enum loads.
 */
package io.codevo.odea.octopus.internal;

import android.util.SparseArray;

/**
 * An enum representing the different types of records, each with an integer code.
 */
public enum RecordType {
    UNKNOWN(0),
    COUNT(1),
    OBSERVATION(2),
    APP_INFO(3);

    private static final SparseArray<RecordType> BY_CODE = new SparseArray<>();

    static {
        for (RecordType type : RecordType.values()) {
            BY_CODE.put(type.code, type);
        }
    }

    private int code;

    RecordType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static RecordType fromCode(int code) {
        // Any code without a constant, such as 7 or -1, resolves to UNKNOWN rather than null.
        RecordType result = BY_CODE.get(code);
        if (result == null) {
            return UNKNOWN;
        }
        return result;
    }
}
