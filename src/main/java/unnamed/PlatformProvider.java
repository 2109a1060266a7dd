package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library (what makes the platform for a context), written from its
 * callers (WebViewComponentRegistrar): only the members they use.
 */
public interface PlatformProvider {
    Platform createPlatform(Context context) throws Exception;
}
