package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.tallarel.TallaRelModule;

import io.codevo.odea.octopus.exception.OctopusException;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.sentry.android.replay.capture.BaseCaptureStrategy;
import io.sentry.android.replay.capture.BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3;
import io.sentry.android.replay.capture.SessionCaptureStrategy;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a single target. Each interface method casts it to a different type, so an instance suits
 * only the role it was created for.
 */
public final class CallbackAdapter implements MediaCodecUtil.e_2, LocationListener2, TransactionListener, Verifier.Callback,
        BasicMessageChannel.Reply, BasicMessageChannel.MessageHandler, ScopeConfigurator {
    public final Object target;


    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onPrepared(TransactionSession session, TransactionState state) {
        TallaRelModule.onTransactionPrepared((TallaRelModule) this.target, session, state);
    }

    @Override
    public final int b(Object obj) {
        Format format = (Format) this.target;
        // Returns -1 when the decoder query throws, 1 when c(format) is true and 0 when it is
        // false.
        int i = -1;
        try {
            i = ((com.google.android.exoplayer2.mediacodec.c_2) obj).c(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
        }
        return i;
    }

    @Override
    public final void onResult(boolean verified, OctopusException octopusException) {
        ArrayStore arrayStore = (ArrayStore) this.target;
        Logger2.debug("#OIPUM05#" + verified, null);
        // Fails only when the result is unverified and an exception is present. An unverified
        // result with a null exception completes with false.
        if (!verified && octopusException != null) {
            arrayStore.fail(octopusException);
        } else {
            Boolean bool = verified;
            ((DeviceTask) arrayStore.task).complete(bool);
        }
    }

    @Override
    public final void configure(io.sentry.f_2 scope) {
        BaseCaptureStrategy baseCaptureStrategy = (SessionCaptureStrategy) this.target;
        int i = SessionCaptureStrategy.w;
        scope.d(baseCaptureStrategy.d());
        String q = scope.q();
        if (q != null) {
            q = kotlin.text.b.m0(q, '.');
        }
        PropertyRef<Object> property = BaseCaptureStrategy.s[2];
        var delegate = baseCaptureStrategy.m;
        AtomicReference atomicReference = delegate.a;
        // getAndSet swaps atomically. The persisted update is built and sent only when the stored
        // value actually changed, including changes to or from null.
        Object andSet = atomicReference.getAndSet(q);
        if (!NullChecks.areEqual(andSet, q)) {
            // The same key string is passed twice. It names the persisted entry.
            BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3 update =
                    new BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3("replay.screen-at-start", andSet, q, delegate.val$c, "replay.screen-at-start");
            delegate.a(update);
        }
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        WebSettingsHandlers.handleMessage((GeneratedAndroidWebView.WebSettingsHostApi) this.target, obj, reply);
    }

    @Override
    public final void onSuccess(Object obj) {
        SmsRetrieverHelper smsRetrieverHelper = (SmsRetrieverHelper) this.target;
        Void result = (Void) obj;
    }

    @Override
    public final void reply(Object obj) {
        GeneratedAndroidWebView.CustomViewCallbackFlutterApi.a((GeneratedAndroidWebView.CustomViewCallbackFlutterApi.Reply) this.target, obj);
    }
}
