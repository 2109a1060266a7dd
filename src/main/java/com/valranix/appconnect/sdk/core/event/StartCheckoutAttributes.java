package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;

public class StartCheckoutAttributes extends AttributeBuilder<StartCheckoutAttributes> {
    public StartCheckoutAttributes(BigDecimal value, String currency) {
        put("value", value);
        put("currency", currency);
    }

    public StartCheckoutAttributes putQuantity(int quantity) {
        return put("quantity", quantity);
    }
}
