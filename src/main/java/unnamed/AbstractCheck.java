/*
 * Fixes the subject type of Check to CheckSubject for subclasses.
 */
package unnamed;

import io.codevo.odea.octopus.internal.Check;

public abstract class AbstractCheck
        implements Check<CheckSubject> {
}
