package unnamed;

/** Receives the result of an asynchronous call of the Octopus SDK. */
public interface SuccessListener {
    void onSuccess(Object result);
}
