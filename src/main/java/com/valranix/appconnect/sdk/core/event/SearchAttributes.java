package com.valranix.appconnect.sdk.core.event;

public class SearchAttributes extends AttributeBuilder<SearchAttributes> {
    public SearchAttributes(String query) {
        put("query", query);
    }
}
