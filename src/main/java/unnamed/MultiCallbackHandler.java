/*
 * Implements five callback interfaces, each forwarding to a different kind of target: NFC
 * transaction readiness, MFA events, a customer completion result, a text-recognition failure, and
 * Flutter channel messages. Every method casts target to its own expected type, so an instance
 * works only through the interface that matches the object it was built with. Only onMessage
 * consults kind.
 */
package unnamed;

import com.valranix.appconnect.sdk.core.customer.CustomerManager;
import com.valranix.appconnect.sdk.util.Callback;
import com.tallarel.TallaRelModule;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.urllauncher.Messages;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class MultiCallbackHandler implements Callback, TransactionListener, AsyncResultListener, MfaCallback, BasicMessageChannel.MessageHandler {

    public final int kind;
    public final Object target;

    public MultiCallbackHandler(Object delegate, int kind) {
        this.kind = kind;
        this.target = delegate;
    }

    @Override
    public final void onTransactionReady(TransactionEvent wcpEvent, TransactionError errorCode) {
        TallaRelModule.onNfcTransactionReady((TallaRelModule) target, wcpEvent, errorCode);
    }

    @Override
    public final void onEvent(Object eventObj) {
        io.codevo.odea.sealmfa.SealMfaManager.handleEvent((io.codevo.odea.sealmfa.SealMfaManager) this.target, (MfaEvent) eventObj);
    }

    @Override
    public final void onComplete(Object obj) {
        // obj must be a Boolean, and the cast fails on any other type.
        CustomerManager.b((CustomerManager) this.target, (Boolean) obj);
    }

    @Override
    public final void onFailure(Exception exception) {
        com.torletor.idverify.textdetector.TextRecognitionProcessor textDetector = (com.torletor.idverify.textdetector.TextRecognitionProcessor) this.target;
        textDetector.getClass();
        exception.getLocalizedMessage();
        // Clears the detector's processing flag once recognition has failed.
        textDetector.processing = false;
    }

    @Override
    public final void onMessage(Object object, BasicMessageChannel.Reply reply) {
        int kind = this.kind;
        Object delegate = this.target;

        switch (kind) {
            // Kind 4 routes to the URL launcher API, kind 5 to web settings, and any other kind to
            // the WebView host API.
            case 4:
                io.flutter.plugins.urllauncher.a_2.d((Messages.UrlLauncherApi) delegate, object, reply);
                return;
            case 5:
                WebSettingsMessageHandlers.handleMessage((GeneratedAndroidWebView.WebSettingsHostApi) delegate, object, reply);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.z((GeneratedAndroidWebView.WebViewHostApi) delegate, object, reply);
                return;
        }
    }
}
