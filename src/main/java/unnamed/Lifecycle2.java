package unnamed;

/**
 * Start and stop hooks. The type parameter S appears in neither method.
 */
public interface Lifecycle2<S>
{
    void start();
    
    void stop();
}
