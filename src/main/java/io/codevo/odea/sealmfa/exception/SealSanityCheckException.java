/*
 * SealException subtype with the single code 6000. Unlike its siblings, every constructor requires
 * an explicit isDisplaySafe, so no default applies.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class SealSanityCheckException extends SealException {
    public static final String CODE_6000 = "6000";

    public SealSanityCheckException(String errorCode, boolean isDisplaySafe) {
        super(errorCode, isDisplaySafe);
    }

    public SealSanityCheckException(String errorCode, Throwable throwable, boolean isDisplaySafe) {
        super(errorCode, throwable, isDisplaySafe);
    }

    public SealSanityCheckException(String message, String errorCode, boolean isDisplaySafe) {
        super(message, errorCode, isDisplaySafe);
    }

    /**
     * Error code comes before message, the reverse of the three-argument (message, errorCode,
     * flag) form.
     */
    public SealSanityCheckException(String errorCode, String message, Throwable throwable, boolean isDisplaySafe) {
        super(errorCode, message, throwable, isDisplaySafe);
    }
}
