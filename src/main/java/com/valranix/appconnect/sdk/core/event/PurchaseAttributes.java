package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PurchaseAttributes extends AttributeBuilder<PurchaseAttributes> {
    public PurchaseAttributes(String currency, BigDecimal value, boolean success) {
        put("currency", currency);
        put("value", value);
        put("success", success);
    }

    public PurchaseAttributes putProductList(List<Product> products) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product product : products) {
            list.add(product.toMap());
        }
        return put("products", list);
    }

    public PurchaseAttributes putQuantity(int quantity) {
        return put("quantity", quantity);
    }

    public PurchaseAttributes putTax(BigDecimal tax) {
        return put("tax", tax);
    }

    public PurchaseAttributes putShip(BigDecimal ship) {
        return put("ship", ship);
    }

    public PurchaseAttributes putDiscount(BigDecimal discount) {
        return put("discount", discount);
    }

    public PurchaseAttributes putCoupon(String coupon) {
        return put("coupon", coupon);
    }

    public PurchaseAttributes putTransactionId(String transactionId) {
        return put("transactionId", transactionId);
    }

    public PurchaseAttributes putPaymentMethod(String paymentMethod) {
        return put("paymentMethod", paymentMethod);
    }

    public PurchaseAttributes putErrorCode(String errorCode) {
        return put("errorCode", errorCode);
    }

    public PurchaseAttributes putErrorMessage(String errorMessage) {
        return put("errorMessage", errorMessage);
    }
}
