/*
 * Single class that implements a Volley response listener, a Flutter message handler and two reply
 * types, with target and kind supplied by the creator; each method casts target to the type it
 * needs. onResponse reads a session id from the JSON response and moves the session into a ready
 * state, onMessage hands channel messages to HttpAuthChannelHandler, and reply chooses its target
 * type by kind.
 */
package unnamed;

import android.webkit.JsResult;

import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebChromeClientHostApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseDispatcher implements com.android.volley.Response.Listener, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply {
    public final int kind;
    public final Object target;

    public ResponseDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onResponse(Object obj) {
        VSession vSession = (VSession) this.target;
        JSONObject jSONObject = (JSONObject) obj;
        VSession shared = VSession.instance;
        vSession.getClass();
        jSONObject.toString();
        try {
            // If "id" is missing, getString throws JSONException, the stack trace is printed and
            // the state is left unchanged, because setState only runs after setId succeeds.
            vSession.setId(jSONObject.getString("id"));
            vSession.setState(vSession.isVideoCall().booleanValue() ? IDVerifyState.VIDEO_CALL_READY : IDVerifyState.SELF_SERVICE_READY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        HttpAuthChannelHandler.handle((GeneratedAndroidWebView.HttpAuthHandlerHostApi) this.target, obj, reply);
    }

    public final void reply(Object obj) {
        // Kind 3 passes obj to the WebViewClient Flutter API reply target; every other kind treats
        // target as a JsResult and obj as a Boolean.
        switch (this.kind) {
            case 3:
                GeneratedAndroidWebView.WebViewClientFlutterApi.f((GeneratedAndroidWebView.WebViewClientFlutterApi.Reply) this.target, obj);
                return;
            default:
                WebChromeClientHostApiImpl.WebChromeClientImpl.f((JsResult) this.target, (Boolean) obj);
                return;
        }
    }
}
