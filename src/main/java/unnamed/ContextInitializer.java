/*
 * Registry action that readies the ContextSession handed to invoke by calling prepare and then
 * initialize on it.
 */
package unnamed;

public final class ContextInitializer implements ListenerRegistry.Action {
    public ContextInitializer(final ContextSession.Listener listener,
                              final ContextOptions contextOptions) {
    }

    @Override
    public final void invoke(final Object o) {
        final ContextSession contextSession =
                (ContextSession) o;
        // prepare always runs before initialize, on every invocation.
        contextSession
                .prepare();
        contextSession
                .initialize();
    }
}
