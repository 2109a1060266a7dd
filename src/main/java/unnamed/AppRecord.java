package unnamed;

import java.util.List;

/** An app a check found, as the checks that follow it read it. */
public final class AppRecord {
    public String packageName;
    public String signature;
    public Long versionCode;
    public List<String> certificates;
}
