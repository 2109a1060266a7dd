package unnamed;

/** The handle a SealService call returns; no caller uses its members. */
public interface PendingCall {
}
