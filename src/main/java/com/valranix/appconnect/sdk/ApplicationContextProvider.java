package com.valranix.appconnect.sdk;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * The application context that the SDK's parts share once AppConnect is built.
 */
public final class ApplicationContextProvider {
    private static volatile ApplicationContextProvider instance;

    private final Context context;

    private ApplicationContextProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static void init(Context context) {
        instance = new ApplicationContextProvider(context);
    }

    public static ApplicationContextProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppConnect is not built yet");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Application getApplication() {
        return (Application) context;
    }

    public File getCacheDirectory() {
        return new File(context.getCacheDir(), "appconnect-http");
    }
}
