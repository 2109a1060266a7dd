/*
 * SealException subtype with codes 4000 and 4001. Constructors without an isDisplaySafe argument
 * fix it to false.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class SealForgotPinException extends SealException {
    public static final String CODE_4000 = "4000";
    public static final String CODE_4001 = "4001";

    public SealForgotPinException(String errorCode, boolean isDisplaySafe) {
        super(errorCode, isDisplaySafe);
    }

    public SealForgotPinException(String message, String errorCode, boolean isDisplaySafe) {
        super(message, errorCode, isDisplaySafe);
    }

    public SealForgotPinException(String errorCode, Throwable throwable, boolean isDisplaySafe) {
        super(errorCode, throwable, isDisplaySafe);
    }

    public SealForgotPinException(String errorCode) {
        super(errorCode, false);
    }

    /**
     * Message comes first here.
     */
    public SealForgotPinException(String message, String errorCode) {
        super(message, errorCode, false);
    }

    /**
     * Error code comes first here, unlike the overload above; swapped string arguments still
     * compile.
     */
    public SealForgotPinException(String errorCode, String message, Throwable throwable) {
        super(errorCode, message, throwable, false);
    }
}
