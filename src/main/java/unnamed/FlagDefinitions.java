package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lost internal of Play services measurement (the list of its flag definitions), written from its
 * callers (FlagSupplier reads it to have it initialised first): only the members they use.
 */
public final class FlagDefinitions {
    public static final List all = new ArrayList();
}
