package unnamed;

/** What SealMfa.getTracker hands out: the SDK's activation flows. No caller of the built code uses its members yet. */
public interface Tracker {
}
