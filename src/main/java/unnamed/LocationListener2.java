package unnamed;

/** Receives the result of an asynchronous call of the Octopus SDK. */
public interface LocationListener2 {
    void onSuccess(Object result);
}
