package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzht;

/**
 * Lost internal of a bundled library, written from its callers (ModelConfig): only the members they use.
 */
public abstract class ModelConfigBuilder {
    public ModelSettings config;
    public ModelMetadata metadata;
    public zzht options;
}
