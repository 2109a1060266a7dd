/*
 * Appends a customer identity document's toString text to a caller-supplied StringBuilder,
 * changing that builder in place instead of returning text.
 */
package com.torletor.idverify.textdetector;

import com.torletor.idverify.models.CustomerIdentityDoc;

public final class CustomerDocumentAppender {
    public static void appendDocument(CustomerIdentityDoc customerIdentityDoc, StringBuilder stringBuilder, String fileName) {
        stringBuilder.append(customerIdentityDoc.toString());
    }
}
