package unnamed;

/** What a package provider reports of an installed package (built by PackagePayloadBuilder). */
public final class PackagePayload {
    public final String packageName;
    public final Long version;
    public final SignerInfo signerInfo;
    public final InstallSource installSource;
    public final long firstInstallTime;
    public final Object details;

    public PackagePayload(PackagePayloadBuilder builder) {
        this.packageName = builder.packageName;
        this.version = builder.version;
        this.signerInfo = builder.signerInfo;
        this.installSource = builder.installSource;
        this.firstInstallTime = builder.firstInstallTime;
        this.details = builder.details;
    }
}
