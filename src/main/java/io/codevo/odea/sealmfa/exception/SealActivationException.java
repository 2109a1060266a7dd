/*
 * SealException subtype with codes 1000 to 1006. Constructors forward to the base class, and those
 * without an isDisplaySafe argument fix it to false.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class SealActivationException extends SealException {
    public static final String CODE_1000 = "1000";
    public static final String CODE_1001 = "1001";
    public static final String CODE_1002 = "1002";
    public static final String CODE_1003 = "1003";
    @Deprecated
    public static final String CODE_1004 = "1004";
    public static final String CODE_1005 = "1005";
    public static final String CODE_1006 = "1006";

    public SealActivationException(String errorCode, boolean isDisplaySafe) {
        super(errorCode, isDisplaySafe);
    }

    public SealActivationException(String message, String errorCode, boolean isDisplaySafe) {
        super(message, errorCode, isDisplaySafe);
    }

    public SealActivationException(String errorCode, Throwable throwable, boolean isDisplaySafe) {
        super(errorCode, throwable, isDisplaySafe);
    }

    /**
     * Defaults isDisplaySafe to false, as do the two overloads below.
     */
    public SealActivationException(String errorCode) {
        super(errorCode, false);
    }

    /**
     * Message comes first here.
     */
    public SealActivationException(String message, String errorCode) {
        super(message, errorCode, false);
    }

    /**
     * Error code comes first here, unlike the (message, errorCode) overload above; swapping the
     * two string arguments compiles silently.
     */
    public SealActivationException(String errorCode, String message, Throwable throwable) {
        super(errorCode, message, throwable, false);
    }
}
