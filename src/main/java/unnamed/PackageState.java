package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (PackageNameRuleEvaluator, TargetSdkCondition, AppInfoReporter): only the members they use.
 */
public final class PackageState {
    public android.content.pm.PackageInfo packageInfo;
}
