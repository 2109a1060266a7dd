package unnamed;

/** One sample handed to a sink listener. */
public interface SampleData {
}
