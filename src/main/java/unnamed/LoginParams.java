package unnamed;

/** A PIN login of the device owner with the user id given, else of the default device owner. */
public class LoginParams extends FlowParams {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
