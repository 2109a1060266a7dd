package com.valrevia.enverify.helpers;

/** Whether the host app is in the foreground; its value is also used as a recording step name. */
public enum ApplicationState {
    FOREGROUND("Foreground"),
    BACKGROUND("Background");

    private final String value;

    ApplicationState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
