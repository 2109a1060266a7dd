package unnamed;

import java.util.List;

/** An installed app as the Octopus checks report it. */
public class AppInfo {
    public int kind;
    public String packageName;
    public String version;
    public Long versionCode;
    public String appVersion;
    public String signature;
    public List<String> certificates;
    public List<String> supportedAlgorithms;
    public String digests;
    public String installer;
    public boolean system;

    public AppInfo() {
    }

    public AppInfo(int kind) {
        this.kind = kind;
    }
}
