package com.dratelix.odeabank.start;

import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import tapcard.BacChip;

/** Robolectric's IsoDep connection, talking to the chip of the card held to the device (JsHost's @nfc). */
@Implements(IsoDep.class)
public class NfcChipShadow extends ShadowIsoDep {
    static BacChip chip;

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) {
        return chip.transceive(data);
    }
}
