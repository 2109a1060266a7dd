package unnamed;

/** The configuration of a sensor data source. */
public interface SourceConfig {
}
