package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus SIM check, which reports a SimResult. */
public abstract class ResultCollectorBase implements Check<SimResult> {
}
