/*
 * One adapter object implements several unrelated callback interfaces, and each callback casts the
 * stored target to the type it expects, so an instance must be used only through the interface
 * that matches its target. classId is read only by onMessage, to choose between the
 * download-listener and web-storage message handlers. The callbacks cover future completion, HTTP
 * errors for a face request, location failures, a key-event channel reply and logging that an
 * envelope was enqueued.
 */
package unnamed;

import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.torletor.idverify.models.CustomerFace;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.VSession;

import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.sentry.SentryLevel;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallbackAdapter implements CallbackToFutureAdapter.Resolver, ValueConsumer, Response.ErrorListener, BasicMessageChannel.Reply, BasicMessageChannel.MessageHandler, FailureNotifier.Listener {
    public final int classId;
    public final Object target;

    public MultiCallbackAdapter(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        FutureValue future = (FutureValue) this.target;
        // The completer receives the target future's outcome through FuturePropagation; the
        // returned string only serves as a description of this resolver.
        FuturePropagation.propagate(false, future, completer, CommonUtils.getSingleton());
        return "nonCancellationPropagating[" + future + "]";
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CustomerFace customerFace = (CustomerFace) this.target;
        CustomerFace instance = CustomerFace.instance;
        HttpResponseData networkResponse = volleyError.networkResponse;
        // With no HTTP response nothing is parsed, the error class checks change no state, and
        // control falls through to the common handling below.
        if (networkResponse == null) {
            if (!volleyError.getClass().equals(TimeoutError.class)) {
                volleyError.getClass().equals(NoConnectionError.class);
            }
        } else {
            // The body is decoded with the platform default charset; a missing status_code or
            // detail field throws JSONException, which is printed and then ignored.
            String body = new String(networkResponse.data);
            try {
                JSONObject jsonObject = new JSONObject(body);
                Integer statusCode = jsonObject.getInt("status_code");
                jsonObject.getString("detail");
                Log.e("CustomerFace", "Status code : " + statusCode);
                VSession session;
                IDVerifyFailureCode code;
                // 404, 401 and 500 set FaceConnectionError, while 400 also clears faceDetected and
                // sets faceNotFound; any other code sets nothing in this block.
                if (statusCode.intValue() == 404 || statusCode.intValue() == 401) {
                    session = customerFace.session;
                    code = IDVerifyFailureCode.FaceConnectionError;
                    session.setErrorState(code);
                } else if (statusCode.intValue() == 400) {
                    customerFace.faceDetected = false;
                    session = customerFace.session;
                    code = IDVerifyFailureCode.faceNotFound;
                    session.setErrorState(code);
                } else if (statusCode.intValue() == 500) {
                    session = customerFace.session;
                    code = IDVerifyFailureCode.FaceConnectionError;
                    session.setErrorState(code);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Whatever branch ran above, setErrorState is called again with FaceConnectionError, so a
        // 400 response gets faceNotFound first and then this value.
        volleyError.printStackTrace();
        customerFace.session.setErrorState(IDVerifyFailureCode.FaceConnectionError);
    }

    @Override
    public final void onFailure(Exception exc) {
        Object target = this.target;
        LocationModule locationModule = (LocationModule) target;
        // Every failure reports code 2 with a fixed message; the exception itself is not passed
        // on.
        locationModule.reportError(2, "Location not available (FusedLocationProvider/settings).");
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        int classId = this.classId;
        Object target = this.target;
        switch (classId) {
            // classId 5 routes to the download-listener handler, and any other value goes to web
            // storage.
            case 5:
                DownloadListenerMessageHandler.handle((GeneratedAndroidWebView.DownloadListenerHostApi) target, obj, reply);
                return;
            default:
                WebStorageMessageHandler.handle((GeneratedAndroidWebView.WebStorageHostApi) target, obj, reply);
                return;
        }
    }

    @Override
    public final void reply(Object obj) {
        KeyEventChannel.a((KeyEventChannel.EventResponseHandler) this.target, obj);
    }

    @Override
    public final void accept(Object obj) {
        EnvelopeTransport transport = (EnvelopeTransport) this.target;
        EnqueueMarker marker = (EnqueueMarker) obj;
        // The marker is flagged as enqueued before the debug message is logged through the
        // transport's options logger.
        marker.markEnqueued();
        transport.options.getLogger().log(SentryLevel.DEBUG, "Envelope enqueued");
    }
}
