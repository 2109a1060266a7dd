package unnamed;

import android.util.Log;

/**
 * Hands out the output registered for a track type.
 */
public final class TypedTrackOutputs implements ChunkParser.OutputFactory {

    public final int[] trackTypes;
    public final com.google.android.exoplayer2.source.o[] outputs;

    public TypedTrackOutputs(int[] trackTypes, com.google.android.exoplayer2.source.o[] outputs) {
        this.trackTypes = trackTypes;
        this.outputs = outputs;
    }

    /**
     * Returns the output for the given track type, or a new {@link SampleReader} if none matches.
     */
    public final SampleSink getOutput(int type) {
        // trackTypes and outputs are parallel arrays, so outputs must be at least as long. The
        // first matching index wins, and later duplicates are never returned.
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return outputs[i];
            }
        }
        // An unmatched type is logged on every call.
        Log.e("BaseMediaChunkOutput", "Unmatched track of type: " + type);
        return new SampleReader();
    }
}
