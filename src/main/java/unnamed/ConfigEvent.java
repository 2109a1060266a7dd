/*
 * Event that carries a CoreConfig, exposed unchanged through a public final field.
 */
package unnamed;

public final class ConfigEvent implements Event {
    public final CoreConfig delegate;

    public ConfigEvent(CoreConfig config) {
        this.delegate = config;
    }
}
