package unnamed;

/** The user's yes or no to the transaction details a flow showed. */
public interface ConfirmationHandler {
    void confirm(boolean confirmed);
}
