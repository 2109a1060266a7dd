package io.codevo.odea.sealmfa;

/**
 * Keys of SealMfa's own entries in its store. Their encoded text is lost, so each holds only a
 * marker in the code's "$ID$" style.
 */
public final class PrefKeys {
    private PrefKeys() {
    }

    public enum Flag {
        FIRST_INIT_COMPLETED("$FIRST_INIT_COMPLETED$");

        public final String key;

        Flag(String key) {
            this.key = key;
        }
    }
}
