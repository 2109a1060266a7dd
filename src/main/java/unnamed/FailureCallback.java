package unnamed;

/** Receives the failure of an asynchronous call of the Octopus SDK. */
public interface FailureCallback {
    void onFailure(Exception e);
}
