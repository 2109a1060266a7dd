package unnamed;

/** The Octopus SDK's remote parameters as a provider holds them (ParameterManager). */
public interface ParameterStore {
}
