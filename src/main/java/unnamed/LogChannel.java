package unnamed;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses.
 */
public abstract class LogChannel {
    public abstract void logMessage(String message);

    public abstract void logWithValues(String message, Object value1, Object value2);
}
