package com.google.mlkit.vision.barcode.internal;

/**
 * Stand-in for ML Kit's barcode scanner implementation, which the served barcode-scanning jar has under another
 * (obfuscated) name: a plain holder, as BarcodeScanState keeps it.
 */
public abstract class BarcodeScannerImpl {
}
