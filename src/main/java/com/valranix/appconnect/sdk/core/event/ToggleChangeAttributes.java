package com.valranix.appconnect.sdk.core.event;

public class ToggleChangeAttributes extends ComponentAttributes<ToggleChangeAttributes> {
    public void setLabel(String label) {
        put("label", label);
    }

    public void setIsChecked(boolean isChecked) {
        put("isChecked", isChecked);
    }
}
