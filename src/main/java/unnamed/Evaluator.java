package unnamed;

import java.util.ArrayList;

/**
 * Lost internal of a bundled library, written from its callers (CommandEvaluator): only the members they use.
 */
public abstract class Evaluator {
    public abstract Value evaluate(String p0, Context2 p1, ArrayList p2);
}
