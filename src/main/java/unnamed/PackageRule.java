package unnamed;

import java.util.List;

/** A package the backend watches: its name, the signing digests it may carry and the versions that count. */
public final class PackageRule {
    public String packageName;
    public List<String> prefixes;
    public Long minVersion;
    public Long maxVersion;
}
