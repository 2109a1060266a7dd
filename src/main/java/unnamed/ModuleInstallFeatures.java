package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Lost internal of a bundled library, written from its callers (ModuleInstallClient): only the members they use.
 */
public abstract class ModuleInstallFeatures {
    public static Feature[] FEATURES;
}
