/*
 * Combines several ru7 factories into one, asking them in array order.
 */
package unnamed;

public final class MessageFactoryAggregate implements ru7 {
    public final ru7[] factories;

    @Override
    public final boolean b(Class<?> messageType) {
        for (ru7 factory : this.factories) {
            if (factory.b(messageType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the first factory whose b accepts the type, so earlier entries take precedence; with no
     * match, or an empty array, it throws UnsupportedOperationException naming the type.
     */
    @Override
    public final ku7 a(Class<?> messageType) {
        for (ru7 factory : this.factories) {
            if (factory.b(messageType)) {
                return factory.a(messageType);
            }
        }
        String valueOf = String.valueOf(messageType.getName());
        throw new UnsupportedOperationException(valueOf.length() != 0 ? "No factory is available for message type: ".concat(valueOf) : new String("No factory is available for message type: "));
    }

    public MessageFactoryAggregate(ru7... factories) {
        this.factories = factories;
    }
}
