/*
 * Registry action that closes the ContextSession handed to invoke; any other argument type fails
 * the cast.
 */
package unnamed;

public final class CloseStateConsumer implements ListenerRegistry.Action {
    public CloseStateConsumer(final ContextSession.Listener listener) {
    }

    @Override
    public final void invoke(final Object o) {
        final ContextSession contextSession =
                (ContextSession) o;
        contextSession
                .close();
    }
}
