package unnamed

import io.codevo.odea.octopus.internal.OctopusModule

/** Gives the Octopus module a component runs with. */
interface ModuleProvider {
    val module: OctopusModule
}
