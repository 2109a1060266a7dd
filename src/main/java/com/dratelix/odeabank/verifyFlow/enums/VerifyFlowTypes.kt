/*
 * Defines the fixed set of verification flow types, each carrying its string code.
 */
package com.dratelix.odeabank.verifyFlow.enums

enum class VerifyFlowTypes(val type:String) {
    OCR_NFC_FACE("OCR_NFC_FACE"),
    NFC_FACE("NFC_FACE"),
    OCR_NFC_FACE_CALL("OCR_NFC_FACE_CALL")
}
