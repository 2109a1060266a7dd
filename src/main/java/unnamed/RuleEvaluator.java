package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (PackageNameRuleEvaluator, TargetSdkCondition): only the members they use.
 */
public abstract class RuleEvaluator {
    public abstract boolean supports(Rule rule);

    public boolean evaluate(PackageState packageState, Rule rule) {
        throw new UnsupportedOperationException();
    }

    public boolean matches(PackageState packageState, Rule rule) {
        throw new UnsupportedOperationException();
    }
}
