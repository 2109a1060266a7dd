package com.valranix.appconnect.sdk.core.event;

public class ViewCategoryAttributes extends AttributeBuilder<ViewCategoryAttributes> {
    public ViewCategoryAttributes(String category) {
        put("category", category);
    }
}
