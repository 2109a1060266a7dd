package com.torletor.idverify.screenrecorder;

/** The host's view of the screen recording (the SDK's host activity implements it). */
public interface ScreenRecordListener {
    void screenRecorderOnStart();

    void screenRecorderOnAppend();

    void screenRecorderOnError(int code, String message);

    void screenRecorderOnComplete();
}
