/*
 * Wraps a WebView resource error from one of two sources; each constructor sets one field and
 * leaves the other null.
 */
package unnamed;

import android.webkit.WebResourceError;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebResourceErrorCompat extends WebResourceErrorBase {
    public WebResourceErrorBoundaryInterface mBoundaryInterface;
    public WebResourceError mError;

    /**
     * Turns the support library's invocation handler into the boundary interface through the
     * boundary reflection utility.
     */
    public WebResourceErrorCompat(InvocationHandler invocationHandler) {
        this.mBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebResourceErrorBoundaryInterface.class, invocationHandler);
    }

    public WebResourceErrorCompat(WebResourceError webResourceError) {
        this.mError = webResourceError;
    }
}
