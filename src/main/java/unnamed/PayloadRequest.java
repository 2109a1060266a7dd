package unnamed;

/** A request or response type of SealService; its content is not used by any caller. */
public final class PayloadRequest {
}
