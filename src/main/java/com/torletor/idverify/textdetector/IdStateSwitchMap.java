/*
 * Builds two int lookup tables once, when the class is first loaded, and keeps them as public
 * static arrays. The first is indexed by IDVerifyState ordinal and assigns thirteen states the
 * case numbers 1 to 13. The second holds the numbers 1 to 8 at fixed positions 0 to 7, in a
 * shuffled order. Any slot that no assignment fills stays 0. Callers can read either array
 * directly and need no setup call.
 */
package com.torletor.idverify.textdetector;

import com.torletor.idverify.carddetector.IntArrays;
import com.torletor.idverify.models.IDVerifyState;

public final class IdStateSwitchMap {
    /**
     * Sized by the enum's constant count, so every ordinal is a valid index. Ordinals not listed
     * below keep the default 0.
     */
    public static final int[] $SwitchMap$com$torletor$idverify$models$IDVerifyState = new int[IDVerifyState.values().length];
    public static final int[] cardStateMap;
    static {
        // Each write has its own try, so an enum constant missing at runtime raises
        // NoSuchFieldError and leaves only that slot at 0. The other slots are still filled and
        // class loading still succeeds.
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.IDTYPE_CHECK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.IDVERIFY_READY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.ID_FAKE_CHECK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.ID_FAKE_CHECK_COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.FRONT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.BACK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.BARCODE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.MRZ.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.IDDOC_COMPLETED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.TEXT_WAITSPEAK.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.TEXT_WAITSTATE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.RESTART_VERIFICATION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.FAILURE.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // The length comes from IntArrays.copyPrefix(8). The writes below reach index 7, so that
        // length must be at least 8. A shorter array would throw ArrayIndexOutOfBoundsException,
        // which the NoSuchFieldError catches do not handle.
        cardStateMap = new int[IntArrays.copyPrefix(8).length];
        try {
            // The mapping is not in order. For example, index 4 maps to 3 and index 2 maps to 4,
            // so position alone does not give the value.
            cardStateMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStateMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStateMap[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStateMap[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStateMap[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStateMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStateMap[7] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStateMap[6] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
