package unnamed;

/** The stages the SDK's requests go through: symmetric encryption, PIN hashing and PIN rules. */
public final class CryptoPipeline {
    public SymmetricStage symmetricStage;
    public HashStage hashStage;
    public PluginStage pluginStage;
}
