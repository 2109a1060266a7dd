package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lost internal of a bundled library, written from its callers (CommandEvaluator, InternalPlatformModule): only the members they use.
 */
public abstract class BaseFunction {
    public BaseFunction(String p0) {
    }

    public abstract Value call(Context2 p0, ArrayList p1);

    public abstract Value evaluate(Context2 p0, List<Value> p1);
}
