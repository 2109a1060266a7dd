package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report installed apps. */
public abstract class AppCollectorBase<T> implements Check<AppSnapshot<T>> {
}
