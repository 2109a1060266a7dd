package unnamed;

/** What SealMfa.getLogger hands out. No caller of the built code uses its members yet. */
public interface EventLogger {
}
