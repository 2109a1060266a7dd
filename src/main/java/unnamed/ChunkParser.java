package unnamed;

/** Parses media chunks into the sample sinks of their tracks. */
public interface ChunkParser {
    /** Gives the sample sink for a track type. */
    interface OutputFactory {
        SampleSink getOutput(int type);
    }
}
