package unnamed;

/**
 * The SDK core of a session that sampling left out: like FallbackCore it runs nothing, and it
 * takes the place of the current instance when refreshed, so the session stays off.
 */
public final class DisabledSdk extends FallbackCore {
}
