package unnamed;

/** Sets a new PIN for the default owner with the PIN update token the bank issued. */
public class ForgotPinParams extends FlowParams {
    private String pinUpdateToken;

    public String getPinUpdateToken() {
        return pinUpdateToken;
    }

    public void setPinUpdateToken(String pinUpdateToken) {
        this.pinUpdateToken = pinUpdateToken;
    }
}
