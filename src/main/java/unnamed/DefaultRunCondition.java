package unnamed;

/** The run condition of a check that always runs. */
public final class DefaultRunCondition {
    public boolean shouldRun() {
        return true;
    }
}
