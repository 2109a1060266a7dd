package unnamed;

/** Receives the result of an HMS task. */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
