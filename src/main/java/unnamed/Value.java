package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lost internal of a bundled library, written from its callers (InternalPlatformModule, NullValue): only the members they use.
 */
public interface Value {
    Value DEFAULT = null;
    Value UNDEFINED = null;

    Value callFunction(String p0, Context2 p1, ArrayList p2);

    Value getDefault();

    String getTypeName();

    Iterator<Value> iterator();

    Boolean toBoolean();

    Double toNumber();
}
