package unnamed;

/** An event posted on the Octopus event bus. */
public interface Event {
}
