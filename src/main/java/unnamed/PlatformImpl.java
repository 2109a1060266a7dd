package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library (the platform made for a context), written from its callers
 * (WebViewComponentRegistrar): only the members they use (it keeps its context).
 */
public class PlatformImpl implements Platform {
    public final Context context;

    public PlatformImpl(Context context) {
        this.context = context;
    }
}
