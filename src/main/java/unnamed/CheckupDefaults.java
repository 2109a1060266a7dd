package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the checks share between runs: the apps the accessibility check found last, and the rules
 * on apps from unknown sources (FeatureToggleTask asks whether any is on; nothing in the tree adds one).
 */
public final class CheckupDefaults {
    public static final CheckupDefaults instance = new CheckupDefaults();

    public volatile List<AppRecord> appInfoList;

    public static final Rules unknownSourcesRules = new Rules();

    public static final class Rules {
        public final List<Rule> entries = new CopyOnWriteArrayList<>();
    }

    public static final class Rule {
        public volatile boolean enabled;
    }
}
