package unnamed;

import java.util.List;

/** What the checks share between runs: the apps the accessibility check found last. */
public final class CheckupDefaults {
    public static final CheckupDefaults instance = new CheckupDefaults();

    public volatile List<AppRecord> appInfoList;
}
