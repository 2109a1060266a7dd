/*
 * Models the outcome of an NFC read as one type: Success constants for the stages of a read, and
 * Error constants split by whether an identity document or a payment card was read. Each enum has
 * a companion object with a mapping method that turns a lower-level SDK value into the same-named
 * constant of this type by a switch. The Success constants also carry a mutable progress value
 * that callers set and read.
 */
package io.codevo.odea.sealmfa.nfc;

import io.codevo.odea.tapauth.nfc.OnProgressUpdateListener;
import io.codevo.odea.tapauth.nfc.ReadError;

import kotlin.NoWhenBranchMatchedException;

import unnamed.MetadataKeep;

@MetadataKeep
public interface NFCReadState {
    /**
     * Read stages; fromAction never returns COMPLETED, because Action has no such constant, so it
     * is reached only by naming it directly.
     */
    @MetadataKeep
    enum Success implements NFCReadState {
        ACCESSING,
        READING_DATA,
        READING_IMAGE,
        AUTHENTICATING,
        COMPLETED;

        public static final SuccessCompanion Companion = new SuccessCompanion();
        /**
         * Enum constants are single shared instances, so a progress set on READING_DATA is seen by
         * every holder of READING_DATA until set again; it starts at 0.0.
         */
        private double progress;

        public final double getProgress() {
            return this.progress;
        }

        public final void setProgress(double progress) {
            this.progress = progress;
        }

        @MetadataKeep
        public static final class SuccessCompanion {
            public SuccessCompanion() {
            }

            /**
             * Maps by name, so Action.READING_IMAGE gives READING_IMAGE. A null action makes the
             * switch throw NullPointerException, and any Action constant without a case reaches
             * the default, which throws NoWhenBranchMatchedException.
             */
            public final Success fromAction(OnProgressUpdateListener.Action action) {
                switch (action) {
                    case ACCESSING:
                        return ACCESSING;
                    case READING_DATA:
                        return READING_DATA;
                    case READING_IMAGE:
                        return READING_IMAGE;
                    case AUTHENTICATING:
                        return AUTHENTICATING;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
    }

    /**
     * Both error enums share this marker type, so a caller can hold either kind as an
     * NFCReadState. Names such as TAG_LOST appear in both enums but are distinct constants.
     */
    @MetadataKeep
    interface Error extends NFCReadState {
        @MetadataKeep
        enum IdentityDocument implements Error {
            GENERAL_ERROR,
            TAG_LOST,
            ACCESS_CONTROL_FAILED,
            BAD_CHALLENGE;

            public static final IdentityDocumentCompanion Companion = new IdentityDocumentCompanion();

            @MetadataKeep
            public static final class IdentityDocumentCompanion {
                public IdentityDocumentCompanion() {
                }

                /**
                 * Has one case for each of the four ReadError constants, so ReadError.TAG_LOST
                 * becomes IdentityDocument.TAG_LOST. Null input throws NullPointerException from
                 * the switch.
                 */
                public final Error fromReadError(ReadError readError) {
                    switch (readError) {
                        case GENERAL_ERROR:
                            return GENERAL_ERROR;
                        case TAG_LOST:
                            return TAG_LOST;
                        case ACCESS_CONTROL_FAILED:
                            return ACCESS_CONTROL_FAILED;
                        case BAD_CHALLENGE:
                            return BAD_CHALLENGE;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }

        @MetadataKeep
        enum PaymentCard implements Error {
            UNABLE_TO_CONNECT_TO_TAG,
            TAG_LOST,
            TRANSCEIVE_FAILED,
            GENERAL_ERROR,
            BAD_CHALLENGE,
            TAG_NOT_SUPPORTED,
            NOT_A_PAYMENT_CARD,
            INACTIVE_CARD;

            public static final PaymentCardCompanion Companion = new PaymentCardCompanion();

            @MetadataKeep
            public static final class PaymentCardCompanion {
                public PaymentCardCompanion() {
                }

                /**
                 * Switches on the type field of the payment SDK's error rather than on the error
                 * object, mapping each of the eight listed kinds to the same-named PaymentCard
                 * constant. A null readError fails at the field access with NullPointerException,
                 * and an unlisted type reaches the default throw.
                 */
                public final Error fromReadError(io.codevo.odea.emvauth.sdk.ReadError readError) {
                    switch (readError.type) {
                        case UNABLE_TO_CONNECT_TO_TAG:
                            return UNABLE_TO_CONNECT_TO_TAG;
                        case TAG_LOST:
                            return TAG_LOST;
                        case TRANSCEIVE_FAILED:
                            return TRANSCEIVE_FAILED;
                        case TAG_NOT_SUPPORTED:
                            return TAG_NOT_SUPPORTED;
                        case NOT_A_PAYMENT_CARD:
                            return NOT_A_PAYMENT_CARD;
                        case INACTIVE_CARD:
                            return INACTIVE_CARD;
                        case GENERAL_ERROR:
                            return GENERAL_ERROR;
                        case BAD_CHALLENGE:
                            return BAD_CHALLENGE;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
    }
}
