package unnamed;

/** A feed of sensor data. */
public interface DataFeed {
}
