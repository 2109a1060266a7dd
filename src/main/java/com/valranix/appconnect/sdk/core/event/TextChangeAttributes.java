package com.valranix.appconnect.sdk.core.event;

public class TextChangeAttributes extends ComponentAttributes<TextChangeAttributes> {
    public void setPlaceholder(String placeholder) {
        put("placeholder", placeholder);
    }

    public void setTextValue(String textValue) {
        put("textValue", textValue);
    }
}
