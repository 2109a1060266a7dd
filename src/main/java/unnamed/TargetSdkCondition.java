/*
 * Decides whether an installed package's target SDK version meets a rule's bound, for two
 * target-SDK rule types. supports filters rules by type, and evaluate compares the package's
 * targetSdkVersion with the rule's first value.
 */
package unnamed;

import android.content.pm.PackageInfo;

/**
 * Target Sdk Version Condition
 */
public final class TargetSdkCondition extends RuleEvaluator
{
    @Override
    public final boolean supports(Rule rule)
    {
        // A rule without a type is never handled by this evaluator.
        if(rule.type == null)
        {
            return false;
        }

        switch (rule.type)
        {
            case TARGET_SDK_LOWER_OR_EQUAL_TO:
            case TARGET_SDK_HIGHER_OR_EQUAL_TO:

                return true;
        }

        return false;
    }

    @Override
    public final boolean evaluate(PackageState packageState, Rule rule)
    {
        PackageInfo packageInfo = packageState.packageInfo;

        // Missing package data or an empty value list makes the condition false.
        if(packageInfo == null
            || packageInfo.applicationInfo == null
            || CollectionUtils.isEmpty(rule.values))
        {
            return false;
        }

        int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;

        // Only the first value is read; any further values are ignored.
        String targetString = rule.values.get(0);

        switch (rule.type)
        {
            case TARGET_SDK_LOWER_OR_EQUAL_TO:
                // If the bound cannot be parsed it stays at Integer.MAX_VALUE, so every version
                // passes. With bound "29", version 30 fails.
                int supportedSdk = Integer.MAX_VALUE;

                try
                {
                    supportedSdk = Integer.parseInt(targetString);
                }
                catch (Throwable throwable)
                {
                    // keep the default bound on a malformed value
                }

                return (targetSdkVersion <= supportedSdk);

            case TARGET_SDK_HIGHER_OR_EQUAL_TO:
                // If the bound cannot be parsed it stays at -1, so any non-negative version
                // passes. With bound "21", version 30 passes.
                int unsupportedSdk = -1;

                try
                {
                    unsupportedSdk = Integer.parseInt(targetString);
                }
                catch (Throwable throwable)
                {
                    // keep the default bound on a malformed value
                }

                return (targetSdkVersion >= unsupportedSdk);

        }

        // Any other rule type evaluates to false.
        return false;
    }
}
