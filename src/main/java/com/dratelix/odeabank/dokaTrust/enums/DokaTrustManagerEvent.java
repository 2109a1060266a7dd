/*
 * Gives each DokaTrust manager event a fixed string in its public value field, set once by the
 * constructor. Several strings differ from the constant names, such as LOGIN_SUCCESSFULL carrying
 * loginSuccessfullWithData and ACTIVATION_FAILED_WITH_REASON carrying activationFailed, so only
 * value, not name(), gives the event string.
 */
package com.dratelix.odeabank.dokaTrust.enums;

public enum DokaTrustManagerEvent {
    ACTIVATION_AVAILABILITY("activationAvailability"),
    ACTIVATION_OTP_CAN_BE_REQUESTED("activationOtpCanBeRequested"),
    ACTIVATION_SUCCESSFULL("activationSuccessfull"),
    ACTIVATION_FAILED_WITH_REASON("activationFailed"),
    LOGIN_AVAILABILITY("loginAvailability"),
    LOGIN_FAILED("loginFailed"),
    LOGIN_SUCCESSFULL("loginSuccessfullWithData"),
    TRUST_LOG("dokaTrustLogEvent"),
    SIGNING_AVAILABILITY("signingAvailability"),
    SIGNING_WILL_DISPLAY("signingWillDisplay"),
    SIGNING_DID_HIDE("signingDidHide"),
    SIGNING_SUCCESSFULL("signingSuccessfull"),
    SIGNING_FAILED("signingFailed"),
    SIGNING_SUCCESSFULL_NOTIFICATION("signingSuccessfulNotification"),
    POST_ACTIVATION_AVAILABILTY_NOTIFICATION("postActivationAvailabilityNotification"),
    DEACTIVATION_COMPLETED_NOTIFICATION("deActivationCompletedNotification"),
    ACTIVATION_ENDED_DELIBERATELY_NOTIFICATION("activationEndedDeliberatelyNotification"),
    SECURITY_UNSATISFIED_NOTIFICATION("securityUnsatisfiedNotification");

    /**
     * Final and set per constant, so the string for an event never changes at runtime.
     */
    public final String value;

    DokaTrustManagerEvent(String value) {
        this.value = value;
    }
}
