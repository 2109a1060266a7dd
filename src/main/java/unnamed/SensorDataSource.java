/*
 * Supplies a configuration plus a primary and a secondary data feed.
 */
package unnamed;

public interface SensorDataSource {
    SourceConfig getConfig();

    DataFeed getPrimaryFeed();

    DataFeed getSecondaryFeed();
}
