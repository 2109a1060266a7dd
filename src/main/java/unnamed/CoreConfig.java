package unnamed;

/**
 * The runtime-integrity status the Octopus scans found: one flag per scan code "CDV-SC-n-m"
 * (ScanResultProcessor sets them), read by the React bridge and the feature toggle. Code 3 is the
 * runtime-hook detector set (DetectorRegistry, "CDV-SC-3"); its third detector, the SSL trust
 * check, reports SSL pinning removal as 3-3.
 */
public final class CoreConfig {
    public boolean scanCode1;
    public boolean scanCode2;
    public boolean scanCode3;
    public boolean scanCode3Sub3;
    public boolean scanCode4;
    public boolean scanCode5;
    public boolean scanCode6;
    public boolean scanCode7;
    public boolean scanCode8;
    public boolean scanCode9;
    public boolean scanCode10;
    public boolean scanCode11;

    /** One bit a flag, so a change of any flag changes the mask. */
    public final int flagMask() {
        boolean[] flags = {scanCode1, scanCode2, scanCode3, scanCode3Sub3, scanCode4, scanCode5, scanCode6,
                scanCode7, scanCode8, scanCode9, scanCode10, scanCode11};
        int mask = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    /** The app is debuggable. */
    public final boolean a() {
        return scanCode7;
    }

    /** The app's files were changed. */
    public final boolean b() {
        return scanCode8;
    }

    /** The SIM card changed. */
    public final boolean c() {
        return scanCode11;
    }

    /** Malware is installed. */
    public final boolean d() {
        return scanCode5;
    }

    /** The device is rooted. */
    public final boolean e() {
        return scanCode1;
    }

    /** The device is an emulator. */
    public final boolean g() {
        return scanCode2;
    }

    /** A runtime hook was found. */
    public final boolean h() {
        return scanCode3;
    }

    /** A reverse-engineering tool was found. */
    public final boolean i() {
        return scanCode4;
    }

    /** A remote-access app is installed. */
    public final boolean j() {
        return scanCode9;
    }

    /** The app was installed from an unknown source. */
    public final boolean k() {
        return scanCode6;
    }

    /** An accessibility service is enabled. */
    public final boolean l() {
        return scanCode10;
    }

    /** SSL pinning was removed. */
    public final boolean m() {
        return scanCode3Sub3;
    }

    public final boolean hasAccessibilityService() {
        return l();
    }

    public final boolean hasMalware() {
        return d();
    }

    public final boolean hasRemoteAccess() {
        return j();
    }
}
