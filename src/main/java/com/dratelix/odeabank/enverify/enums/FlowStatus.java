/*
 * Eight plain flow states with no fields; ordinals follow declaration order.
 */
package com.dratelix.odeabank.enverify.enums;

public enum FlowStatus {
    None,
    SelfService,
    CallWait,
    CallStarted,
    SuccessPage,
    Finish,
    FinishAndReboot,
    ContinueViaCourier
}
