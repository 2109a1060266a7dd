/*
 * Builds three lookup tables when the class loads, for use as switch labels. Each table turns an
 * index or enum ordinal into a small case number that starts at 1. The first table has three
 * slots, filled from fixed indices. The other two are sized to the full HoloDetectionType and
 * IDVerifyState enums. Each entry is set in its own try block that catches NoSuchFieldError, so if
 * a named constant is absent the class still loads and that slot stays 0, which matches no case.
 */
package com.torletor.idverify.carddetector;

import com.torletor.idverify.models.HoloDetectionType;
import com.torletor.idverify.models.IDVerifyState;

public final class DetectionSwitchMap {
    /**
     * Its length comes from IntArrays.copyPrefix(3), so this table has exactly three slots; the
     * static block maps index 0 to 1, index 2 to 2 and index 1 to 3.
     */
    public static final int[] ordinalSwitchMap = new int[IntArrays.copyPrefix(3).length];
    public static final int[] $SwitchMap$com$torletor$idverify$models$HoloDetectionType;
    public static final int[] $SwitchMap$com$torletor$idverify$models$IDVerifyState;

    static {
        try {
            ordinalSwitchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalSwitchMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalSwitchMap[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The four holo detection types get the numbers 1 to 4; any other constant of the enum
        // keeps 0.
        $SwitchMap$com$torletor$idverify$models$HoloDetectionType = new int[HoloDetectionType.values().length];
        try {
            $SwitchMap$com$torletor$idverify$models$HoloDetectionType[HoloDetectionType.HOLO1_DETECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$HoloDetectionType[HoloDetectionType.HOLO2_DETECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$HoloDetectionType[HoloDetectionType.HOLO_ANY_DETECT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$HoloDetectionType[HoloDetectionType.HOLO_ALL_DETECT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Eight verification states are numbered 1 to 8 in the order they are listed here,
        // independent of their ordinals, so a switch on this table must be read against this list;
        // unlisted states map to 0.
        $SwitchMap$com$torletor$idverify$models$IDVerifyState = new int[IDVerifyState.values().length];
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.CARD_WAITSPEAK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.CARD_FRONT_DETECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.CARD_HOLO_DETECT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.CARD_BACK_DETECT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.ID_FAKE_HOLO_CHECK.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.FRONT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.BACK.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$torletor$idverify$models$IDVerifyState[IDVerifyState.IDDOC_COMPLETED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
