package com.torletor.idverify.models;

/** Told the mean frame luminosity that card detection measured during IDVerifyAPI.startLuminosityAnalyzer. */
public interface LuminosityCallback {
    void onLuminosity(int luminosity);
}
