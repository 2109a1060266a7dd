package unnamed;

/** Lists the transactions waiting for an owner (the default owner without an id), of one category or all. */
public class PendingTransactionParams extends FlowParams {
    private String ownerId;
    private String category;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
