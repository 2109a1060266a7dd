package proto;

/** ChallengeType of Communicator.proto. */
public enum ChallengeType {
    CHALLENGE_TYPE_UNSPECIFIED(0),
    CHALLENGE_TYPE_LOGIN(1),
    CHALLENGE_TYPE_TRANSACTION(2),
    CHALLENGE_TYPE_DOCUMENT(3),
    CHALLENGE_TYPE_EXTERNAL_LOGIN(4),
    UNRECOGNIZED(-1);

    private final int value;

    ChallengeType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }
}
