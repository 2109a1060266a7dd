/*
 * Abstract base adding nothing to TaskBase; subclasses inherit its behavior unchanged.
 */
package unnamed;

public abstract class TaskSupport
        extends TaskBase {
}
