package com.torletor.idverify.screenrecorder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.torletor.idverify.models.VSession;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Holds what a screen recording needs (context, session settings, the host's listener) and joins
 * the recorded parts into the session's screen-record file.
 */
public class ScreenRecorder {
    public final Context context;
    public final VSession session;
    public final ScreenRecordListener listener;

    public ScreenRecorder(Context context, ScreenRecordListener listener) {
        this.context = context;
        this.listener = listener;
        this.session = VSession.getInstance();
    }

    /**
     * Writes the tracks of each file, one after the other, into the session's screen-record file;
     * the first file's tracks set the format.
     */
    public void appendVideoFiles(List<String> videoFilePaths) {
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(session.getScreenRecordFilePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = null;
            long offsetUs = 0;
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (String path : videoFilePaths) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(path);
                if (tracks == null) {
                    tracks = new int[extractor.getTrackCount()];
                    for (int i = 0; i < tracks.length; i++) {
                        tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
                    }
                    muxer.start();
                }
                long lastUs = 0;
                for (int i = 0; i < Math.min(tracks.length, extractor.getTrackCount()); i++) {
                    extractor.selectTrack(i);
                    int size;
                    while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                        info.set(0, size, offsetUs + extractor.getSampleTime(), extractor.getSampleFlags());
                        lastUs = Math.max(lastUs, extractor.getSampleTime());
                        muxer.writeSampleData(tracks[i], buffer, info);
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                }
                extractor.release();
                offsetUs += lastUs;
            }
            // Releasing a started muxer stops it, which finishes the file before the host is told.
            muxer.release();
            muxer = null;
            listener.screenRecorderOnAppend();
        } catch (Exception e) {
            listener.screenRecorderOnError(1, Log.getStackTraceString(e));
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }
}
