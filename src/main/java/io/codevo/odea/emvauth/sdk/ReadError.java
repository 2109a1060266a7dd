package io.codevo.odea.emvauth.sdk;

/**
 * Why a payment-card read failed; NFCReadState.Error.PaymentCard maps each type to its state of the
 * same name.
 */
public final class ReadError {

    public enum Type {
        UNABLE_TO_CONNECT_TO_TAG,
        TAG_LOST,
        TRANSCEIVE_FAILED,
        GENERAL_ERROR,
        BAD_CHALLENGE,
        TAG_NOT_SUPPORTED,
        NOT_A_PAYMENT_CARD,
        INACTIVE_CARD
    }

    public final Type type;

    public ReadError(Type type) {
        this.type = type;
    }
}
