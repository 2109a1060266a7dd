package io.codevo.odea.octopus.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration of the different types of errors that can occur.
 * <p>
 * This enum defines the different types of errors that can occur and their
 * associated integer codes. The enum provides methods to retrieve the
 * corresponding error type based on an integer code.
 */
public enum ErrorType {
    GENERAL(0),
    DEVICE_NOT_FOUND(1);

    /**
     * Keys are boxed Integer values, so lookups by int code work through autoboxing.
     */
    private static Map<Integer, ErrorType> BY_CODE = new HashMap<>();

    static {
        for (ErrorType type : ErrorType.values()) {
            BY_CODE.put(type.code, type);
        }
    }

    private final int code;

    ErrorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unlike the other code lookups here, an unmapped code such as 2 returns null, not a default.
     */
    public static ErrorType fromCode(int code) {
        return BY_CODE.get(code);
    }
}
