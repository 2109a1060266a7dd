package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * What SealMfa.getTracker and getStorage hand out: the SDK's owner flows. Each flow asks for the
 * PIN through the prompter (with the handler that takes it) and hands its outcome to the result
 * callback.
 */
public interface Tracker {
    void login(LoginParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
               Function1<? super SealLoginResult, Unit> result);

    void activate(ActivationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                  Function1<? super ActivationResult, Unit> result);

    void changePin(ChangePinParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                   Function1<? super ChangePinResult, Unit> result);

    void forgotPin(ForgotPinParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                   Function1<? super ForgotPinResult, Unit> result);

    void sanityCheck(SanityCheckParams params, Function1<? super SanityCheckResult, Unit> result);
}
