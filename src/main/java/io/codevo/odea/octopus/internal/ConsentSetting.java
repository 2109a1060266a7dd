package io.codevo.odea.octopus.internal;

/**
 * An abstract class that represents different modes of consent.
 */
public abstract class ConsentSetting {
    /**
     * Enumeration of possible consent modes.
     */
    public enum Mode {
        /**
         * Subclasses supply the mode; this class holds no state itself.
         */
        DISABLED,
        ENABLED,
        USER_CONSENT
    }

    public abstract Mode getMode();
}
