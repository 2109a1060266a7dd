package unnamed;

/** Listens to a sink. */
public interface SinkListener {
}
