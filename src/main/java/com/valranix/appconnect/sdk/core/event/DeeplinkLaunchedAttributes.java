package com.valranix.appconnect.sdk.core.event;

import android.net.Uri;

public class DeeplinkLaunchedAttributes extends AttributeBuilder<DeeplinkLaunchedAttributes> {
    public DeeplinkLaunchedAttributes(Uri uri) {
        put("url", uri.toString());
    }
}
