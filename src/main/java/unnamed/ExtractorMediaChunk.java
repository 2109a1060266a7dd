/*
 * Loads one media chunk through an extractor and can resume after an interrupted attempt. The
 * first load call moves the output sample queues to sampleOffsetUs and starts the extractor with
 * clipped bounds made relative to that offset. Each call then opens the data source from
 * bytesLoaded onward and feeds it to the extractor until it stops or cancelLoad sets the flag the
 * loop polls. bytesLoaded and loadCompleted carry state between calls.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public final class ExtractorMediaChunk extends BaseChunk {

	/**
	 * Bytes already consumed, counted from the start of dataSpec; zero means setup has not run
	 * yet.
	 */
	public long bytesLoaded;

	/**
	 * Volatile so that a write made by cancelLoad on one thread is seen by the read loop running
	 * on another.
	 */
	public volatile boolean cancelled;
	public boolean loadCompleted;

    public final int chunkOffset;

    public final long sampleOffsetUs;
    public final SampleExtractor extractorOutput;

	public ExtractorMediaChunk(
			com.google.android.exoplayer2.upstream.a_2 dataSource,
			LoadSpec dataSpec,
			Format trackFormat,
			int trackSelectionReason,
			Object trackSelectionData,
			long startTimeUs,
			long endTimeUs,
			long clippedStartTimeUs,
			long clippedEndTimeUs,
			long chunkIndex,
			int chunkOffset,
			long sampleOffsetUs,
			SampleExtractor extractorOutput) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs,
				clippedStartTimeUs, clippedEndTimeUs, chunkIndex);

        this.chunkOffset = chunkOffset;

        this.sampleOffsetUs = sampleOffsetUs;
        this.extractorOutput = extractorOutput;
	}

    @Override
    public void cancelLoad() {
        cancelled = true;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public void load()
            throws IOException {
        // Setup runs only before any byte was read, so a retried load neither resets queue offsets
        // nor restarts the extractor.
        if(bytesLoaded == 0) {
            TrackOutputs bundleOutput = this.output;
            ExceptionUtils.checkNotNull(bundleOutput);
            long sampleOffsetUs = this.sampleOffsetUs;
            for(com.google.android.exoplayer2.source.o sampleQueue : bundleOutput.outputs) {
                if(sampleQueue.H != sampleOffsetUs) {
                    sampleQueue.H = sampleOffsetUs;
                    sampleQueue.A = true;
                }
            }

            SampleExtractor extractorOutput = this.extractorOutput;
            long rawStartUs = this.clippedStartUs;
            // The sentinel passes through unshifted; other bounds subtract the offset, e.g.
            // clipped start 5000000 with offset 1000000 gives 4000000.
            long startUs = rawStartUs == -9223372036854775807L ? -9223372036854775807L : rawStartUs - this.sampleOffsetUs;
            long rawEndUs = this.clippedEndUs;
            long endUs = rawEndUs != -9223372036854775807L ? rawEndUs - this.sampleOffsetUs : -9223372036854775807L;
            ((ExtractorBundle) extractorOutput).init(bundleOutput, startUs, endUs);
        }

        try {
            LoadSpec loadDataSpec = this.dataSpec.subrange(bytesLoaded);
            TrackedDataSource ccDataSource = this.dataSource;
            ChunkInput inputStream = new ChunkInput(ccDataSource, loadDataSpec.position, ccDataSource.open(loadDataSpec));
            try {
                while (!cancelled) {
                    ExtractorBundle extractor = (ExtractorBundle) extractorOutput;
                    SeekPosition posHolder = ExtractorBundle.POSITION_HOLDER;
                    int result = extractor.delegate.read(inputStream, posHolder);
                    // A result of 1 fails this check, 0 keeps reading, and any other value ends
                    // the loop.
                    ExceptionUtils.checkState(result != 1);
                    if (!(result == 0)) {
                        break;
                    }
                }
            } finally {
                // Recorded even when reading throws, so the next call resumes from the last
                // consumed byte.
                bytesLoaded = inputStream.position - dataSpec.position;
            }
        } finally {
            StreamUtils.closeQuietly(dataSource);
        }
        // Reached only when no exception escaped, and a cancelled load is never marked complete.
        loadCompleted = !cancelled;
    }

    @Override
    public long getNextLoadPosition() {
        // Adds chunkOffset to chunkIndex, e.g. index 10 with offset 1 gives 11.
        return chunkIndex + chunkOffset;
    }
}
