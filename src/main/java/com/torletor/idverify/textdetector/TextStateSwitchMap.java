/*
 * Builds two int lookup tables once, when the class is loaded, and exposes them as public static
 * arrays. One holds the numbers 1 to 3 at positions 0, 2 and 1. The other maps ten IDVerifyState
 * ordinals to the numbers 1 to 10, in an order different from IdStateSwitchMap's table for the
 * same enum. Entries that are never assigned stay 0, including the ordinals of states not listed.
 */
package com.torletor.idverify.textdetector;

import com.torletor.idverify.carddetector.IntArrays;
import com.torletor.idverify.models.IDVerifyState;

public final class TextStateSwitchMap {
    /**
     * This initializer runs before the static block, because it comes earlier in the source, so
     * the array exists by the time the block writes to it. The length comes from
     * IntArrays.copyPrefix(3) and must be at least 3.
     */
    public static final int[] stateIndexMap = new int[IntArrays.copyPrefix(3).length];
    public static final int[] $SwitchMap$com$torletor$idverify$models$IDVerifyState;

    static {
        // The order is not sequential: position 2 gets 2 and position 1 gets 3.
        try {
            stateIndexMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateIndexMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateIndexMap[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Sized by the enum's constant count, so every ordinal is a valid index. Only the ten
        // states below get a nonzero value.
        $SwitchMap$com$torletor$idverify$models$IDVerifyState = new int[IDVerifyState.values().length];
        try {
            // Each write is guarded separately, so a state constant missing at runtime leaves only
            // its own slot at 0 and does not stop class loading.
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.TEXT_WAITSPEAK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.ID_FAKE_CHECK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.ID_FAKE_CHECK_COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.TEXT_WAITSTATE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.IDDOC_COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.FRONT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.MRZ.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.BACK.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.IDTYPE_CHECK.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.BARCODE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
