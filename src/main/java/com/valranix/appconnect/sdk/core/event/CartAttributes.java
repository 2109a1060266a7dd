package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;

/**
 * Add-to-cart and remove-from-cart events.
 */
public class CartAttributes extends AttributeBuilder<CartAttributes> {
    public CartAttributes(Product product) {
        put("product", product.toMap());
    }

    public CartAttributes putValue(BigDecimal value) {
        return put("value", value);
    }

    public CartAttributes putTotalCartValue(BigDecimal totalCartValue) {
        return put("totalCartValue", totalCartValue);
    }
}
