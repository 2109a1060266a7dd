/*
 * One adapter class serves several unrelated callback interfaces: each interface method casts the
 * stored target to the type it needs and forwards to it. Only reply consults kind, so the caller
 * must pair each target with the interface it will be invoked through, or the cast fails with
 * ClassCastException.
 */
package unnamed;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import androidx.camera.view.PreviewView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.flutter_locker.PigeonApi;
import com.reactnativecommunity.webview.RNCWebViewManager;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.VSession;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

import java.util.ArrayList;

public final class ReplyCallbackAdapter implements FunctionAdapter, BasicMessageChannel.MessageHandler, PermissionResultListener, Response.ErrorListener, BasicMessageChannel.Reply {
    public final int kind;
    public final Object target;

    public ReplyCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores its argument and always returns null after moving the target to the STREAMING state.
     */
    @Override
    public final Object apply(Object obj) {
        androidx.camera.view.a_2 castObj = (androidx.camera.view.a_2) target;
        Void voidN = (Void) obj;
        castObj.getClass();
        castObj.a(PreviewView.StreamState.STREAMING);
        return null;
    }

    /**
     * Every error, whatever its cause, ends in the same FaceConnectionError state on the target.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        VSession castRef = (VSession) target;
        VSession vSession = VSession.instance;
        castRef.getClass();
        volleyError.toString();
        castRef.setErrorState(IDVerifyFailureCode.FaceConnectionError);
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        final PigeonApi castObj = (PigeonApi) target;
        // The message and reply pass straight through to the generated delete-secret handler.
        PigeonApi.Companion.setUpDeleteSecret(castObj, obj, reply);
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RNCWebViewManager.e_2 castObj = (RNCWebViewManager.e_2) target;
        boolean result = false;
        castObj.i = false;
        boolean mediaRequested = false;
        // grantResults is read at the same index as permissions, so it must be at least as long; 0
        // is PackageManager.PERMISSION_GRANTED.
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            boolean granted = grantResults[index] == 0;
            if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                GeolocationPermissions.Callback callback = castObj.g;
                // The location answer is sent only if both stored values are set, and both are
                // then cleared so it is delivered once.
                if (callback != null && castObj.h != null) {
                    if (granted) {
                        callback.invoke(castObj.h, true, false);
                    } else {
                        callback.invoke(castObj.h, false, false);
                    }
                    castObj.g = null;
                    castObj.h = null;
                }
            }
            if (permission.equals("android.permission.RECORD_AUDIO")) {
                if (granted) {
                    ArrayList grantedResources = castObj.f;
                    if (grantedResources != null) {
                        grantedResources.add("android.webkit.resource.AUDIO_CAPTURE");
                    }
                }
                // Set even when the permission is denied, so the pending web request still gets an
                // answer, possibly with no resources.
                mediaRequested = true;
            }
            if (permission.equals("android.permission.CAMERA")) {
                if (granted) {
                    ArrayList grantedResources = castObj.f;
                    if (grantedResources != null) {
                        grantedResources.add("android.webkit.resource.VIDEO_CAPTURE");
                    }
                }
                mediaRequested = true;
            }
            if (permission.equals("android.webkit.resource.PROTECTED_MEDIA_ID")) {
                if (granted) {
                    ArrayList grantedResources = castObj.f;
                    if (grantedResources != null) {
                        grantedResources.add("android.webkit.resource.PROTECTED_MEDIA_ID");
                    }
                }
                mediaRequested = true;
            }
        }
        // For example, CAMERA granted and RECORD_AUDIO denied grants only VIDEO_CAPTURE; the
        // request and list are then cleared so they are not granted twice.
        if (mediaRequested) {
            PermissionRequest request = castObj.e;
            if (request != null) {
                ArrayList grantedResources = castObj.f;
                if (grantedResources != null) {
                    request.grant((String[]) grantedResources.toArray(new String[0]));
                    castObj.e = null;
                    castObj.f = null;
                }
            }
        }
        // Returns true only when no further permissions are pending; otherwise the pending list is
        // passed back to the target and false is returned.
        ArrayList pending = castObj.j;
        if (!pending.isEmpty()) {
            castObj.a(pending);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final void reply(Object obj) {
        // Kind 4 forwards to the JavaScript channel reply, and every other kind goes to the
        // WebView reply.
        switch (this.kind) {
            case 4:
                GeneratedAndroidWebView.JavaScriptChannelFlutterApi.a((GeneratedAndroidWebView.JavaScriptChannelFlutterApi.Reply) target, obj);
                return;
            default:
                GeneratedAndroidWebView.WebViewFlutterApi.a((GeneratedAndroidWebView.WebViewFlutterApi.Reply) target, obj);
                return;
        }
    }
}
