package unnamed;

/** What SealMfa.getReporter hands out: the SDK's push handling. No caller of the built code uses its members yet. */
public interface EventReporter {
}
