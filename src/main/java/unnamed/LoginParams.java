package unnamed;

/** A PIN login; without a user id the default device owner logs in. */
public class LoginParams extends FlowParams {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
