package unnamed;

/**
 * Two independent flags, enabled and ready, each queried separately.
 */
public interface StateProvider
{
    boolean isEnabled();
    
    boolean isReady();
}
