package com.valranix.appconnect.sdk.core.event;

public class RadioButtonSelectAttributes extends ComponentAttributes<RadioButtonSelectAttributes> {
    public void setLabel(String label) {
        put("label", label);
    }
}
