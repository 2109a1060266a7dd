package unnamed;

import com.facebook.react.bridge.Callback;

/**
 * What TallaRel keeps between JavaScript calls of one flow: the handlers awaiting the user's PIN
 * and confirmation, the transaction shown, and the JavaScript callbacks registered for the results.
 */
public class SealContext {
    public PinHandler pinHandler;
    public ConfirmationHandler confirmationHandler;
    public TransactionDetails transaction;
    public Callback loginResultCallback;
    public Callback activateResultCallback;
    public Callback changePinResultCallback;
    public Callback forgotPinResultCallback;
    public Callback authorizeResultCallback;
    public Callback confirmationCallback;
    public Callback pinExpireCallback;
}
