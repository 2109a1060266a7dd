package unnamed;

/**
 * Looks up the message schema adapter for the given class.
 */
public interface MapperProvider
{
    <T> MessageSchema<T> getAdapter(final Class<T> type);
}
