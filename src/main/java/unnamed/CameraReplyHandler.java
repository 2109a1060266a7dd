/*
 * Adapts one target object to several callback interfaces. Each callback casts target to the type
 * it expects, so an instance works only through the callbacks that match the object it was built
 * with. A true result binds the camera preview, and network errors put an ID-verification session
 * into an error state. Successes are posted to live data, channel messages go to an asset-manager
 * dispatcher, and replies are routed by replyType.
 */
package unnamed;

import android.webkit.JsPromptResult;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;
import com.torletor.idverify.camera.CameraFragment;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyFailureCode;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebChromeClientHostApiImpl;

public final class CameraReplyHandler implements ResultCallback, Response.ErrorListener, OnSuccessListener, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply {
    public final int replyType;
    public final Object target;

    public CameraReplyHandler(Object target, int replyType) {
        this.replyType = replyType;
        this.target = target;
    }

    @Override
    public void onResult(Object obj) {
        CameraFragment cameraFragment = (CameraFragment) target;
        Boolean bool = (Boolean) obj;
        String str = CameraFragment.TAG;
        // Binds the preview only when the result is true; false does nothing.
        if (bool) {
            cameraFragment.bindPreview();
            return;
        }
    }

    /**
     * Reports the error to the Flutter method result, with no details object.
     */
    public void replyError(String errorCode, String errorMessage) {
        MethodChannel.Result result = (MethodChannel.Result) target;

        result.error(errorCode, errorMessage, null);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        IDVerifyAPI idVerifyAPI = (IDVerifyAPI) target;

        // Any network error puts the verification session into the NetworkError state.
        idVerifyAPI.session.setErrorState(IDVerifyFailureCode.NetworkError);
        volleyError.toString();
    }

    @Override
    public void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        AssetManagerDispatch.dispatch((GeneratedAndroidWebView.FlutterAssetManagerHostApi) target, obj, reply);
    }

    @Override
    public void onSuccess(Object obj) {
        MutableLiveData holder = (MutableLiveData) target;

        // Stores the result in the holder from any thread; its observers get it on the main
        // thread after the store.
        holder.postValue(obj);
    }

    @Override
    public void reply(Object p0) {
        // replyType 5 forwards to the web view client reply. Any other value treats target as a
        // JsPromptResult and p0 as a String.
        switch(replyType) {
            case 5:
                GeneratedAndroidWebView.WebViewClientFlutterApi.e((GeneratedAndroidWebView.WebViewClientFlutterApi.Reply) target, p0);
                return;
            default:
                WebChromeClientHostApiImpl.WebChromeClientImpl.a((JsPromptResult) target, (String) p0);
        }
    }
}
