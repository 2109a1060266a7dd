/*
 * Runs a named command by looking it up in the scope and, if it is bound to a BaseFunction,
 * calling it with the scope and arguments.
 */
package unnamed;

import java.util.ArrayList;

public final class CommandEvaluator extends Evaluator {
    @Override
    public final Value evaluate(String command, Context2 scope, ArrayList args) {
        // Null, empty and unknown names all end in the "Command not found" error.
        if (command != null && !command.isEmpty() && scope.has(command)) {
            final Value value = scope.get(command);
            if (value instanceof BaseFunction) {
                return ((BaseFunction)value).call(scope, args);
            } else {
                // A name bound to a value that is not a function gets a different error from an
                // unknown name.
                throw new IllegalArgumentException(String.format("Function %s is not defined", command));
            }
        } else {
            throw new IllegalArgumentException(String.format("Command not found: %s", command));
        }
    }
}
