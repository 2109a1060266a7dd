/*
 * Keeps one lazily created EnQualifySettings shared through getInstance; its public settingsResult
 * field stays null until something assigns it.
 */
package com.valrevia.enverify;

import io.swagger.client.model.VerifyMobileParameterGetResponse;

public class EnQualifySettings {
    public static EnQualifySettings instance;
    public VerifyMobileParameterGetResponse settingsResult;

    public static EnQualifySettings getInstance() {
        if (instance == null) {
            instance = new EnQualifySettings();
        }
        return instance;
    }

    public VerifyMobileParameterGetResponse getSettingsResult() {
        return settingsResult;
    }
}
