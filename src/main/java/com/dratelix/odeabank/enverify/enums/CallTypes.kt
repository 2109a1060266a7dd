/*
 * Lists call kinds, each with a type string equal to its name; unlike the other enums here, it has
 * no lookup companion.
 */
package com.dratelix.odeabank.enverify.enums

enum class CallTypes(val type: String) {
    NewCustomer("NewCustomer"),
    RMCall("RMCall"),
    PasswordReset("PasswordReset"),
    InterruptedCustomer("InterruptedCustomer"),
    LimitIncrease("LimitIncrease"),
    PhoneNumberUpdate("PhoneNumberUpdate"),
    SimBlockRemove("SimBlockRemove"),
    VerifyUser("VerifyUser"),
    VIDEOCALL("VIDEOCALL")
}
