package com.valranix.appconnect.sdk.core.event;

public class ViewProductAttributes extends AttributeBuilder<ViewProductAttributes> {
    public ViewProductAttributes(Product product) {
        put("product", product.toMap());
    }
}
