package unnamed;

/**
 * A provider that sets up the fraud SDK.
 */
public abstract class BaseGibProvider {
    public abstract void initialize();
}
