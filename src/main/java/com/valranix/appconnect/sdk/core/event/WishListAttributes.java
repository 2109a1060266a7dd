package com.valranix.appconnect.sdk.core.event;

public class WishListAttributes extends AttributeBuilder<WishListAttributes> {
    public WishListAttributes(Product product) {
        put("product", product.toMap());
    }
}
