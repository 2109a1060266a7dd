package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (PackageNameRuleEvaluator, TargetSdkCondition): only the members they use.
 */
public final class Rule {
    public enum Type {
        PACKAGE_NAME_MATCH, PACKAGE_NAME_REGEX_MATCH, TARGET_SDK_LOWER_OR_EQUAL_TO, TARGET_SDK_HIGHER_OR_EQUAL_TO
    }

    public Type type;
    public java.util.List<String> values;
    public java.util.List<String> packageNames;
}
