/*
 * Holds the model settings, options and metadata, each copied from a ModelConfigBuilder at
 * construction.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzht;

public final class ModelConfig {

    public final ModelSettings config;

    public final zzht options;

    public final ModelMetadata metadata;

    public ModelConfig(ModelConfigBuilder builder) {
        config = builder.config;
        options = builder.options;
        metadata = builder.metadata;
    }
}
