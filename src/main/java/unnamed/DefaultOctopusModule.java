package unnamed;

import io.codevo.odea.octopus.internal.OctopusModule;

/** The Octopus module used when none is configured. */
public final class DefaultOctopusModule implements OctopusModule {
}
