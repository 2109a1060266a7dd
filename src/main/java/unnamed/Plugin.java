package unnamed;

/** A plugin a component registers. */
public interface Plugin {
}
