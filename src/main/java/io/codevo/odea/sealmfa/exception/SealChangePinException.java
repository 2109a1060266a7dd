/*
 * SealException subtype with codes 5000 and 5001. Constructors without an isDisplaySafe argument
 * fix it to false.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class SealChangePinException extends SealException {
    public static final String CODE_5000 = "5000";
    public static final String CODE_5001 = "5001";

    public SealChangePinException(String errorCode, boolean isDisplaySafe) {
        super(errorCode, isDisplaySafe);
    }

    public SealChangePinException(String message, String errorCode, boolean isDisplaySafe) {
        super(message, errorCode, isDisplaySafe);
    }

    public SealChangePinException(String errorCode, Throwable throwable, boolean isDisplaySafe) {
        super(errorCode, throwable, isDisplaySafe);
    }

    public SealChangePinException(String errorCode) {
        super(errorCode, false);
    }

    /**
     * Message comes first here.
     */
    public SealChangePinException(String message, String errorCode) {
        super(message, errorCode, false);
    }

    /**
     * Error code comes first here, unlike the overload above; swapped string arguments still
     * compile.
     */
    public SealChangePinException(String errorCode, String message, Throwable throwable) {
        super(errorCode, message, throwable, false);
    }
}
