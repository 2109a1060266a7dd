package unnamed;

/** The pipeline's PIN-rule stage: the builder's rules, in the order given. */
public final class PluginStage {
    public final ValidationRule[] rules;

    public PluginStage(ValidationRule[] rules) {
        this.rules = rules;
    }
}
