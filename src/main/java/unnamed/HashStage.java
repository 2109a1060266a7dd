package unnamed;

import io.codevo.odea.sealmfa.Encoding;
import io.codevo.odea.sealmfa.HashAlgorithm;

/** The pipeline's hashing stage: the digest algorithm and the text encoding the builder chose. */
public final class HashStage {
    public final HashAlgorithm algorithm;
    public final Encoding encoding;

    public HashStage(HashAlgorithm algorithm, Encoding encoding) {
        this.algorithm = algorithm;
        this.encoding = encoding;
    }
}
