package io.codevo.odea.octopus.internal;

import unnamed.InfoValue;

/**
 * One device fingerprint value of the Octopus SDK, under its key. The runner calls
 * perform(Callback2); a provider written with perform(Callback) gets it from there.
 */
public interface ValueProvider {

    String getKey();

    default void perform(Callback2 callback) throws Exception {
        perform((Callback) callback);
    }

    default void perform(Callback callback) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + " provides nothing");
    }

    /** Receives the value, or why there is none. */
    interface Callback {
        void onSuccess(InfoValue value);

        void onFailure(Exception e);
    }

    interface Callback2 extends Callback {
    }
}
