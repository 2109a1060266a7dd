/*
 * Builds two lookup tables when the class loads, turning an IDVerifyState ordinal, or a plain
 * index, into a case number for switch statements. Six states get the numbers 1 to 6 in the order
 * listed. Every other state keeps 0, as does any constant whose lookup raises NoSuchFieldError.
 */
package com.torletor.idverify.carddetector;

import com.torletor.idverify.models.IDVerifyState;

public final class IdStateSwitchMap {
    public static final int[] $SwitchMap$com$torletor$idverify$models$IDVerifyState = new int[IDVerifyState.values().length];
    public static final int[] ordinalSwitchMap;

    static {
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.CARD_FRONT_DETECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.CARD_HOLO_DETECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.FRONT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.BACK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.CARD_BACK_DETECT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.ID_FAKE_HOLO_CHECK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // This table has four slots, from IntArrays.copyPrefix(4). Only indices 0, 3 and 2 are
        // set, to 1, 2 and 3, so index 1 stays 0. The table is built in a local variable and
        // assigned to the final field before it is filled.
        int[] map = new int[IntArrays.copyPrefix(4).length];
        ordinalSwitchMap = map;
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalSwitchMap[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalSwitchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
