package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lost internal of a bundled library, written from its callers (CommandEvaluator, InternalPlatformModule): only the members they use.
 */
public abstract class BaseFunction {
    public final String name;
    public final Map<String, Object> functions = new HashMap<>();

    public BaseFunction(String p0) {
        this.name = p0;
    }

    /** Evaluates the function on the arguments. */
    public Value call(Context2 p0, ArrayList p1) {
        return evaluate(p0, p1);
    }

    public abstract Value evaluate(Context2 p0, List<Value> p1);
}
