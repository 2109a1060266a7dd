package com.valranix.appconnect.sdk.mobileservices.protocol;

import android.content.Context;

/** A part of the SDK that works through the device's mobile services. */
public abstract class MobileServiceExtension {
    protected final Context context;

    protected MobileServiceExtension(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
