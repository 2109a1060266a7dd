package proto;

/** Operation of Communicator.proto: what a CommunicateRequest asks for. */
public enum ChannelMode {
    OPERATION_UNSPECIFIED(0),
    OPERATION_CONNECT(1),
    OPERATION_LOGIN(2),
    OPERATION_SIGN(3),
    OPERATION_DEACTIVATE(4),
    OPERATION_MESSAGE_ACK(5),
    UNRECOGNIZED(-1);

    private final int value;

    ChannelMode(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }
}
