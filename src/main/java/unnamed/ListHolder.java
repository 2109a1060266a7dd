package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lost internal of Play services measurement (the list of its flags), written from its callers (the
 * flag suppliers read it to have it initialised first): only the members they use.
 */
public final class ListHolder {
    public static final List a = new ArrayList();
    public static final List items = a;
    public static final List entries = a;
    public static final List values = a;
}
