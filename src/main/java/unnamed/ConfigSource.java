package unnamed;

import java.util.Map;

/**
 * A source of string key/value pairs.
 */
public interface ConfigSource {

    /**
     * The default values, built once by createDefaults().
     */
    ValueSet defaults = createDefaults();

    /**
     * Gets the values map.
     *
     * @return the values map
     */
    Map<String, String> getValues();

    /**
     * Creates the default values from an empty builder.
     *
     * @return a newly created set of default values
     */
    static ValueSet createDefaults() {
        // The builder is fresh and unchanged, so the defaults hold only what a new Builder starts
        // with. The interface field calls this once.
        ValueSet.Builder builder = new ValueSet.Builder();
        return new ValueSet(builder.values);
    }
}
