package com.torletor.idverify.screenrecorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** Carries ScreenRecordService's results back to the recorder's listener, on the given handler. */
public class ScreenRecordResultReceiver extends ResultReceiver {
    public static final int STARTED = 0;
    public static final int COMPLETED = 1;
    public static final int ERROR = 2;
    public final ScreenRecorder recorder;

    public ScreenRecordResultReceiver(ScreenRecorder recorder, Handler handler) {
        super(handler);
        this.recorder = recorder;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == STARTED) {
            recorder.listener.screenRecorderOnStart();
        } else if (resultCode == COMPLETED) {
            recorder.listener.screenRecorderOnComplete();
        } else {
            recorder.listener.screenRecorderOnError(resultData.getInt("code"), resultData.getString("message"));
        }
    }
}
