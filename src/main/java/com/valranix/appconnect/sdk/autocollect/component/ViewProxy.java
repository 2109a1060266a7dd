package com.valranix.appconnect.sdk.autocollect.component;

import android.view.View;

/** A view of the app as the auto-capture hooks hand it on. */
public final class ViewProxy {
    private final View view;

    public ViewProxy(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
