package com.valranix.appconnect.sdk.core.event;

public class ButtonClickAttributes extends ComponentAttributes<ButtonClickAttributes> {
    public void setLabel(String label) {
        put("label", label);
    }
}
