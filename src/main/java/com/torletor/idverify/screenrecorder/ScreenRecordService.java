package com.torletor.idverify.screenrecorder;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * Records the screen (MediaProjection into a MediaRecorder) to the "path" extra, with the size,
 * frame rate, bit rate and audio extras IDVerifyAPI.startScreenRecording gives; results go to the
 * "listener" receiver.
 */
public class ScreenRecordService extends Service {
    private MediaProjection projection;
    private MediaRecorder recorder;
    private VirtualDisplay display;
    private ResultReceiver listener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        listener = intent.getParcelableExtra("listener");
        try {
            int width = intent.getIntExtra("screenRecordWidth", 720);
            int height = intent.getIntExtra("screenRecordHeight", 1280);
            recorder = new MediaRecorder();
            if (intent.getBooleanExtra("audio", false)) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(intent.getStringExtra("path"));
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (intent.getBooleanExtra("audio", false)) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setVideoEncodingBitRate(intent.getIntExtra("videoBitrate", 1000000));
            recorder.setVideoFrameRate(intent.getIntExtra("videoFrameRate", 15));
            recorder.prepare();
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(intent.getIntExtra("code", Activity.RESULT_OK), intent.getParcelableExtra("data"));
            display = projection.createVirtualDisplay("ScreenRecordService", width, height,
                    getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    recorder.getSurface(), null, null);
            recorder.start();
            send(ScreenRecordResultReceiver.STARTED, 0, null);
        } catch (Exception e) {
            send(ScreenRecordResultReceiver.ERROR, 0, Log.getStackTraceString(e));
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            try {
                if (recorder != null) {
                    recorder.stop();
                }
            } finally {
                if (recorder != null) {
                    recorder.release();
                }
                if (display != null) {
                    display.release();
                }
                if (projection != null) {
                    projection.stop();
                }
            }
            if (recorder != null) {
                send(ScreenRecordResultReceiver.COMPLETED, 0, null);
            }
        } catch (RuntimeException e) {
            send(ScreenRecordResultReceiver.ERROR, 1, Log.getStackTraceString(e));
        }
        super.onDestroy();
    }

    private void send(int result, int code, String message) {
        if (listener != null) {
            Bundle data = new Bundle();
            data.putInt("code", code);
            data.putString("message", message);
            listener.send(result, data);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
