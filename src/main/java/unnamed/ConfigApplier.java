package unnamed;

/**
 * Applies the parts of the remote config that act on the SDK as a whole: a config that disables
 * debugging turns the SDK's debug log lines off.
 */
public final class ConfigApplier {
    private final RemoteConfig config;

    public ConfigApplier(RemoteConfig config) {
        this.config = config;
    }

    public void apply() {
        if (Boolean.TRUE.equals(config.debugDisabled)) {
            SealLog.setEnabled(false);
        }
    }
}
