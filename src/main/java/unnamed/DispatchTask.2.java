package unnamed;

import io.codevo.odea.octopus.internal.CheckRunner;
import io.codevo.odea.octopus.internal.ValueProvider;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // kind decides how the three fields are cast. 0 expects a MethodCall, a
        // MethodChannel.Result and a RequestDispatcher. 1 expects a ValueProvider, a Callback2 and
        // a ResultHolder. Any other value expects the breadcrumb integration, an event and
        // options. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                MethodCallRequest methodCallRequest = new MethodCallRequest((MethodCall) this.first,
                        (MethodChannel.Result) this.second);
                RequestDispatcher dispatcher = (RequestDispatcher) this.third;
                dispatcher.dispatch(methodCallRequest,
                        new DispatchCallback(2, dispatcher, methodCallRequest));
                break;
            }
            case 1: {
                ValueProvider valueProvider = (ValueProvider) this.first;
                ValueProvider.Callback2 callback2 = (ValueProvider.Callback2) this.second;
                CheckRunner.ResultHolder resultHolder = (CheckRunner.ResultHolder) this.third;
                try {
                    valueProvider.perform(callback2);
                } catch (Throwable throwable) {
                    String key = valueProvider.getKey();
                    resultHolder.result = new ProviderResult(key, null, false);
                    valueProvider.getKey();
                    throwable.getMessage();
                }
                break;
            }
            default: {
                SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) this.first;
                BreadcrumbEvent breadcrumbEvent = (BreadcrumbEvent) this.second;
                SentryOptions sentryOptions = (SentryOptions) this.third;
                // Holds the lock on f while reading e and adding the breadcrumb. When e is set,
                // the event is dropped.
                synchronized (systemEventsBreadcrumbsIntegration.f) {
                    if (!systemEventsBreadcrumbsIntegration.e) {
                        systemEventsBreadcrumbsIntegration.a(breadcrumbEvent, (SentryAndroidOptions) sentryOptions);
                    }
                    break;
                }
            }
        }
    }
}
