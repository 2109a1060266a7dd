package io.codevo.odea.octopus.internal;

import android.util.SparseArray;

/**
 * Enum class for the different ways in which an app can be matched.
 * <p>
 * Each reason has an integer code, and {@link #fromCode(int)} maps a code back to its
 * reason, falling back to {@link #UNKNOWN}.
 */
public enum MatchReason {
    UNKNOWN(0),
    USES_PERMISSION(1),
    APP_ORIGIN_UNKNOWN(2),
    APP_ORIGIN_REGEX_MATCH(3),
    SOURCE_DIRECTORY_REGEX_MATCH(4),
    CERTIFICATE_ISSUER_REGEX_MATCH(5),
    CERTIFICATE_SUBJECT_REGEX_MATCH(6),
    TARGET_SDK_LOWER_OR_EQUAL_TO(7),
    TARGET_SDK_HIGHER_OR_EQUAL_TO(8),
    HAS_ACCESSIBILITY_SERVICE(9),
    LABEL_REGEX_MATCH(10),
    PACKAGE_NAME_MATCH(11),
    PACKAGE_NAME_REGEX_MATCH(12),
    CERTIFICATE_SHA256_B64_MATCH(13),
    CERTIFICATE_SHA1_HEX_MATCH(14);

    /**
     * It is declared before the static block, since static initializers run in textual order;
     * swapping them would fill a null map.
     */
    private static final SparseArray<MatchReason> BY_CODE = new SparseArray<>();

    private final int code;

    static {
        for (MatchReason reason : MatchReason.values()) {
            // Codes must stay unique; a duplicate code would replace the earlier reason in the
            // map.
            BY_CODE.put(reason.code, reason);
        }
    }

    MatchReason(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }


    /**
     * Codes 0 to 14 map one-to-one; any other value, e.g. 15 or -1, gives UNKNOWN and never null.
     */
    public static MatchReason fromCode(int code) {
        MatchReason result = BY_CODE.get(code);
        if (result == null) {
            return UNKNOWN;
        }
        return result;
    }
}
