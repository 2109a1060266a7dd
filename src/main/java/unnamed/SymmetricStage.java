package unnamed;

/** The pipeline's symmetric-encryption stage; it takes its place in the pipeline it is built for. */
public final class SymmetricStage {
    public SymmetricStage(CryptoPipeline pipeline) {
        pipeline.symmetricStage = this;
    }
}
