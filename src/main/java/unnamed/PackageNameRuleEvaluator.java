/*
 * Decides whether an installed package satisfies a package-name rule. supports accepts only the
 * two package-name rule types, and matches compares the package name against the rule's list,
 * either as regular expressions or as exact strings.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.util.regex.Pattern;

public final class PackageNameRuleEvaluator extends RuleEvaluator {
    @Override
    public final boolean supports(Rule rule) {
        switch (rule.type) {
            case PACKAGE_NAME_REGEX_MATCH:
            case PACKAGE_NAME_MATCH:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean matches(PackageState packageState, Rule rule) {
        PackageInfo packageInfo = packageState.packageInfo;
        // A state without PackageInfo never matches, whatever the rule.
        if (packageInfo == null) {
            return false;
        }
        String str = packageInfo.packageName;
        switch (rule.type) {
            case PACKAGE_NAME_REGEX_MATCH:
                // Returns true at the first entry that matches, so an empty list gives false.
                for (String str2 : rule.packageNames) {
                    // Pattern.matches must match the whole name: the pattern com.foo matches
                    // com.foo, but not com.foo.bar.
                    if (Pattern.matches(str2, str)) {
                        return true;
                    }
                }
                return false;
            case PACKAGE_NAME_MATCH:
                for (String str3 : rule.packageNames) {
                    // Exact, case-sensitive comparison.
                    if (str.equals(str3)) {
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }
}
