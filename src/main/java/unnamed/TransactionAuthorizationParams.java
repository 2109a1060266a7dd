package unnamed;

/** Authorizes a pending transaction (the owner's latest one without an id). */
public class TransactionAuthorizationParams extends FlowParams {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
