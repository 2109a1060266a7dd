package com.valrevia.enverify.models.enums;

/** How the back office answered a session close (VerifyCallSessionCloseResponse status values). */
public enum CloseSessionStatus {
    SUCCESS("Success"),
    FAILURE("Failure");

    private final String value;

    CloseSessionStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** An unknown value counts as a failure. */
    public static CloseSessionStatus fromValue(String value) {
        for (CloseSessionStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return FAILURE;
    }
}
