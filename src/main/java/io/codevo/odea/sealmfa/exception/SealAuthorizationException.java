/*
 * SealException subtype with codes 2000 to 2009. Constructors either pass isDisplaySafe through to
 * the base class or fix it to false.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class SealAuthorizationException extends SealException {
    public static final String CODE_2000 = "2000";
    public static final String CODE_2001 = "2001";
    public static final String CODE_2002 = "2002";
    public static final String CODE_2003 = "2003";
    public static final String CODE_2004 = "2004";
    public static final String CODE_2005 = "2005";
    public static final String CODE_2006 = "2006";
    public static final String CODE_2007 = "2007";
    public static final String CODE_2008 = "2008";
    public static final String CODE_2009 = "2009";

    /**
     * No message or cause, and not display-safe.
     */
    public SealAuthorizationException(String errorCode) {
        super(errorCode, false);
    }

    /**
     * Argument order is message, then error code.
     */
    public SealAuthorizationException(String message, String errorCode) {
        super(message, errorCode, false);
    }

    /**
     * Argument order is error code, then message, the reverse of the two-string overload above; a
     * swap still compiles.
     */
    public SealAuthorizationException(String errorCode, String message, Throwable throwable) {
        super(errorCode, message, throwable, false);
    }

    /**
     * Same as the one-argument form but with an explicit display-safe flag.
     */
    public SealAuthorizationException(String errorCode, boolean isDisplaySafe) {
        super(errorCode, isDisplaySafe);
    }

    public SealAuthorizationException(String errorCode, Throwable throwable, boolean isDisplaySafe) {
        super(errorCode, throwable, isDisplaySafe);
    }

    /**
     * Message first, matching the two-string overload.
     */
    public SealAuthorizationException(String message, String errorCode, boolean isDisplaySafe) {
        super(message, errorCode, isDisplaySafe);
    }

    /**
     * The only overload taking all four values, with the error code before the message.
     */
    public SealAuthorizationException(String errorCode, String message, Throwable throwable, boolean isDisplaySafe) {
        super(errorCode, message, throwable, isDisplaySafe);
    }
}
