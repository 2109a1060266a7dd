package unnamed;

/** Posted on the Octopus event bus to reset the SDK's session (SessionResetter listens). */
public final class ResetEvent implements Event {
}
