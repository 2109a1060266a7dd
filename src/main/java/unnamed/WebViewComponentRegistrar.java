/*
 * Implements three unrelated callbacks. The webview client reply forwards its value, cast to Void,
 * to WebViewClientCompatImpl.c. The component provider returns the registrar's own components, and
 * the platform provider builds a PlatformImpl for the given context.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.components.ComponentRegistrar;

import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl;

import java.util.List;

import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

public final class WebViewComponentRegistrar implements ComponentProvider, PlatformProvider, GeneratedAndroidWebView.WebViewClientFlutterApi.Reply {
    @Override
    public void reply(Object value) {
        WebViewClientHostApiImpl.WebViewClientCompatImpl.c((Void) value);
    }
    @Override
    public List getComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }


    @Override
    public Platform createPlatform(Context context) throws Exception {
        return new PlatformImpl(context);
    }


    /**
     * Adds string3 as an algorithm key whose value is string followed by string2, then returns a
     * new StringBuilder seeded with string4 for the caller to extend.
     */
    public static StringBuilder registerAlgorithm(
            String string,
            String string2,
            ConfigurableProvider configurableProvider,
            String string3,
            String string4) {
        configurableProvider.addAlgorithm(string3, string.concat(string2));
        return new StringBuilder(string4);
    }

}
