package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One product of a commerce event.
 */
public final class Product {
    private final Map<String, Object> fields;

    private Product(Map<String, Object> fields) {
        this.fields = fields;
    }

    public Map<String, Object> toMap() {
        return fields;
    }

    public static final class Builder {
        private final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

        private Builder() {
        }

        public static Builder newInstance(String id, String name, int quantity, BigDecimal price, String currency) {
            Builder builder = new Builder();
            builder.fields.put("id", id);
            builder.fields.put("name", name);
            builder.fields.put("quantity", quantity);
            builder.fields.put("price", price);
            builder.fields.put("currency", currency);
            return builder;
        }

        public Builder setProductDescription(String description) {
            fields.put("description", description);
            return this;
        }

        public Builder setBrand(String brand) {
            fields.put("brand", brand);
            return this;
        }

        public Builder setVariant(String variant) {
            fields.put("variant", variant);
            return this;
        }

        public Builder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public Product build() {
            return new Product(new LinkedHashMap<>(fields));
        }
    }
}
