package unnamed;

/** Receives the failure of an asynchronous call of the Octopus SDK. */
public interface FailureListener {
    void onFailure(Exception e);
}
