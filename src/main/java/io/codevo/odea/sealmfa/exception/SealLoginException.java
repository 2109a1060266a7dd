/*
 * SealException subtype with codes 3000 to 3002. Constructors without an isDisplaySafe argument
 * fix it to false.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class SealLoginException extends SealException {
    public static final String CODE_3000 = "3000";
    public static final String CODE_3001 = "3001";
    public static final String CODE_3002 = "3002";

    public SealLoginException(String errorCode, boolean isDisplaySafe) {
        super(errorCode, isDisplaySafe);
    }

    public SealLoginException(String message, String errorCode, boolean isDisplaySafe) {
        super(message, errorCode, isDisplaySafe);
    }

    public SealLoginException(String errorCode, Throwable throwable, boolean isDisplaySafe) {
        super(errorCode, throwable, isDisplaySafe);
    }

    public SealLoginException(String errorCode) {
        super(errorCode, false);
    }

    /**
     * Message comes first here.
     */
    public SealLoginException(String message, String errorCode) {
        super(message, errorCode, false);
    }

    /**
     * Error code comes first here, unlike the overload above; swapped string arguments still
     * compile.
     */
    public SealLoginException(String errorCode, String message, Throwable throwable) {
        super(errorCode, message, throwable, false);
    }
}
