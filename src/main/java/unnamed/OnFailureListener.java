package unnamed;

/** Receives the failure of an HMS task. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
