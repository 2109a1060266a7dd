/*
 * Packs several unrelated callbacks into one class, so each can be created as a small object
 * holding a target and a kind. Each callback method casts handler to the type it expects, so a
 * dispatcher must be built with a handler that matches the callback it will serve, or a
 * ClassCastException follows. Only onMessage reads kind; the other methods ignore it.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.CameraX;

import com.android.volley.VolleyError;
import com.example.flutter_locker.PigeonApi;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.VSession;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class CallbackDispatcher implements Mapper, BasicMessageChannel.MessageHandler, com.android.volley.d.a_2, BasicMessageChannel.Reply {
    public final Object handler;
    public final int kind;

    public CallbackDispatcher(Object handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object apply(Object input) {
        // Stores the supplied CameraX on the statically held provider before attaching the helper
        // to the context, so the provider that is returned already carries it.
        Context context = (Context) handler;
        CameraX cameraX = (CameraX) input;
        androidx.camera.lifecycle.b provider = androidx.camera.lifecycle.b.c;
        provider.b = cameraX;
        CameraHelper.attach(context);
        return provider;
    }

    @Override // com.android.volley.d.a_2
    public final void c(VolleyError volleyError) {
        VSession vSession = (VSession) handler;
        VSession shared = VSession.v0;
        volleyError.toString();
        // Every Volley error, whatever its cause, marks the session with the NFC connection
        // failure code.
        vSession.setErrorState(IDVerifyFailureCode.NFCConnectionError);
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int kind = this.kind;
        Object target = handler;
        // Kind 1 routes the message to the Pigeon API; every other kind, including 0, goes to the
        // WebView client handler along with the same reply.
        switch (kind) {
            case 1:
                PigeonApi.Companion.a((PigeonApi) target, message, reply);
                return;
            default:
                WebViewClientSetup.handleMessage((GeneratedAndroidWebView.WebViewClientHostApi) target, message, reply);
                return;
        }
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object result) {
        GeneratedAndroidWebView.JavaObjectFlutterApi.a((GeneratedAndroidWebView.JavaObjectFlutterApi.Reply) handler, result);
    }
}
