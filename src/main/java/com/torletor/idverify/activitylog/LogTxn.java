package com.torletor.idverify.activitylog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's transaction log: each entry goes to logcat and is kept, in order, for the session.
 */
public final class LogTxn {
    private static final LogTxn INSTANCE = new LogTxn();
    public Context context;
    public final List<String> entries = new ArrayList<>();

    public static LogTxn getInstance() {
        return INSTANCE;
    }

    /** Only the first context is kept, as its application context. */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public synchronized void i(String tag, String message) {
        entries.add(System.currentTimeMillis() + " " + tag + ": " + message);
        Log.i(tag, message);
    }
}
