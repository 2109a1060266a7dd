package unnamed;

import io.codevo.odea.octopus.integrityapi.IntegrityAPIPlatform;

/** The Integrity API settings of one platform; SealMfa puts each into the Octopus config slot of its platform. */
public class PlatformConfig implements Slot {
    private final IntegrityAPIPlatform platform;

    public PlatformConfig(IntegrityAPIPlatform platform) {
        this.platform = platform;
    }

    public IntegrityAPIPlatform getPlatform() {
        return platform;
    }
}
