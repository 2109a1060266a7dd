/*
 * Holds the values for one PIN request and its result: the entered PIN and, for a change, the new
 * PIN as char arrays, plus a retry count, a status, free-form extras, an expiry length and a
 * captcha answer. The with methods return the same object so a caller can chain them while
 * building it, and the plain setters fill in the rest. Every field is mutable and starts as null
 * or zero.
 */
package io.codevo.odea.sealmfa.pin;

import java.util.Map;

import unnamed.CaptchaAnswer;
import unnamed.MetadataKeep;

@MetadataKeep
public class UserPin {
    private Default defaultType;
    /**
     * The arrays are stored and returned by reference with no copy, so clearing the caller's array
     * also clears the PIN held here.
     */
    private char[] pin;
    private char[] newPin;
    private int retries;
    private PinStatus status;
    private Map<String, String> extras;
    private Integer expirationDuration;
    private CaptchaAnswer captchaAnswer;

    @MetadataKeep
    public enum Default {
        EMPTY
    }

    public PinStatus getStatus() {
        return status;
    }

    public char[] getPin() {
        return pin;
    }

    public int getRetries() {
        return retries;
    }

    public char[] getNewPin() {
        return newPin;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isDefaultEmpty() {
        // False when no default type was set, and true only for EMPTY.
        return defaultType != null && defaultType == Default.EMPTY;
    }

    public void setStatus(PinStatus status) {
        this.status = status;
    }

    public UserPin withDefaultType(Default defaultType) {
        this.defaultType = defaultType;
        return this;
    }

    public UserPin withPin(char[] pin) {
        this.pin = pin;
        return this;
    }

    public UserPin withRetries(int retries) {
        this.retries = retries;
        return this;
    }

    public UserPin withNewPin(char[] newPin) {
        this.newPin = newPin;
        return this;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /** How long a new PIN stays valid, as the server counts it; null keeps the server's default. */
    public Integer getExpirationDuration() {
        return expirationDuration;
    }

    /**
     * The int is boxed, so once this is called getExpirationDuration can no longer return null,
     * and no setter restores null.
     */
    public void setExpirationDuration(int expirationDuration) {
        this.expirationDuration = expirationDuration;
    }

    public CaptchaAnswer getCaptchaAnswer() {
        return captchaAnswer;
    }

    public void setCaptchaAnswer(CaptchaAnswer captchaAnswer) {
        this.captchaAnswer = captchaAnswer;
    }
}
