package io.codevo.odea.octopus.internal;

/** A module of the Octopus SDK that a component runs with. */
public interface OctopusModule {
}
