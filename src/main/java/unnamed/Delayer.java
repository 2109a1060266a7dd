package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Lost internal of a bundled library, written from its callers (MethodInvoker): only the members they use.
 */
public abstract class Delayer {
    public abstract Object invoke() throws InvocationTargetException, IllegalAccessException;

    public abstract String toString();
}
