/*
 * Base checked exception that carries a string error code, a display-safe flag set at
 * construction, and a keysDeleted flag that can be set afterwards. Subclasses add their own code
 * constants and forward to these four constructors.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class SealException extends Exception {
    /**
     * Codes are strings compared by value, so leading zeros count: "0001" is not "1".
     */
    public static final String CODE_MINUS_ONE = "-1";
    public static final String CODE_0000 = "0000";
    public static final String CODE_0001 = "0001";
    public static final String CODE_0002 = "0002";
    public static final String CODE_0003 = "0003";
    public static final String CODE_0004 = "0004";
    public static final String CODE_0005 = "0005";
    public static final String CODE_0006 = "0006";
    public static final String CODE_0007 = "0007";
    public static final String CODE_0008 = "0008";
    public static final String CODE_0009 = "0009";
    public static final String CODE_0010 = "0010";
    public static final String CODE_0011 = "0011";
    public static final String CODE_0012 = "0012";

    /**
     * Stored as given; nothing checks it against the constants.
     */
    private final String errorCode;
    private final boolean isDisplaySafe;
    /**
     * The only mutable state. It stays false unless withKeysDeleted sets it after construction.
     */
    private boolean keysDeleted;

    /**
     * No message or cause, so getMessage returns null.
     */
    public SealException(String errorCode, boolean isDisplaySafe) {
        this.errorCode = errorCode;
        this.isDisplaySafe = isDisplaySafe;
    }

    public SealException(String errorCode, Throwable throwable, boolean isDisplaySafe) {
        super(throwable);
        this.errorCode = errorCode;
        this.isDisplaySafe = isDisplaySafe;
    }

    public SealException(String message, String errorCode, boolean isDisplaySafe) {
        super(message);
        this.errorCode = errorCode;
        this.isDisplaySafe = isDisplaySafe;
    }

    /**
     * Error code comes before message, the reverse of the (message, errorCode, flag) constructor.
     */
    public SealException(String errorCode, String message, Throwable throwable, boolean isDisplaySafe) {
        super(message, throwable);
        this.errorCode = errorCode;
        this.isDisplaySafe = isDisplaySafe;
    }

    public boolean isDisplaySafe() {
        return isDisplaySafe;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /** Whether the flow that failed deleted the device's keys (the server no longer knows the owner). */
    public boolean areKeysDeleted() {
        return keysDeleted;
    }

    /**
     * Returns this typed as SealException, so throw new
     * SealLoginException(c).withKeysDeleted(true) throws a value whose static type is only
     * SealException.
     */
    public SealException withKeysDeleted(boolean keysDeleted) {
        this.keysDeleted = keysDeleted;
        return this;
    }
}
