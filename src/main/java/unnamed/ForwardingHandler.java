/*
 * One handler object serves seven callback interfaces: each method casts the stored target to the
 * type its interface needs and acts on it. Results go to a React Native callback through
 * TallaRelModule, cursor rows become dropped-event records, a close completer is stored on a
 * CameraX ProcessingImageReader, user state is logged, a fixed DRM session is provided, window
 * insets set the action bar's top margin, and Flutter messages are routed by mode. Only the method
 * matching the target's runtime type can be called without ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.core.ProcessingImageReader;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.facebook.react.bridge.Callback;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.horcrux.svg.R;
import com.tallarel.TallaRelModule;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class ForwardingHandler
        implements CallbackToFutureAdapter.Resolver, EventStore.Function, ResultListener, DrmSessionProvider,
                   StateLogger, WindowInsetsListener,
                   BasicMessageChannel.MessageHandler {
    /**
     * Used only by onMessage: 6 selects the cookie-manager host API, any other value selects the
     * web-settings host API.
     */
    public final int mode;

    public final Object target;

    public ForwardingHandler(final Object o,
                             final int mode) {
        this.mode = mode;
        this.target = o;
    }

    @Override
    public final void onResult(final OperationResult result) {
        final Callback
            callback0 =
            (Callback) this.target;
        final OperationResult
            operationResult = result;


        // The target must be a React Native Callback; the result is forwarded unchanged.
        TallaRelModule.reportDownloadByIndex(
            (Callback) callback0,
            (OperationResult) operationResult);
    }

    @Override
    public final Object apply(final Object o) {
        final EventStore
            eventStore0 =
            (EventStore) this.target;
        final Cursor
            cursor = (Cursor) o;

        // Each row holds a dropped event count and its log source.
        while (cursor.moveToNext()) {
            final int
                count =
                cursor.getInt(0);
            final String
                logSource =
                cursor.getString(1);

            // Every row is recorded with reason MAX_RETRIES_REACHED whatever its content; the
            // cursor is read to its end, and closing it is left to the caller.
            eventStore0.recordLogEventDropped(
                count,
                LogEventDropped.Reason.MAX_RETRIES_REACHED,
                logSource);
        }
        // Always returns null.
        return null;
    }

    @Override
    public final Object attachCompleter(
            final CallbackToFutureAdapter.Completer completer) {
        final ProcessingImageReader
            imageReader =
            (ProcessingImageReader) this.target;



        // The close completer is stored under the reader's lock; the returned string becomes the
        // debug tag of the resulting future.
        synchronized (imageReader.a) {
            imageReader.k = completer;
            return "ProcessingImageReader-close";
        }
    }

    @Override
    public final void logUserState(final boolean z) {
        final String
            string =
            (String) this.target;



        final String
            string2 =
            DebugLog
                .TAG;
        // For z true and a target of "abc", the message reads "#OLOG01#true u=abc".
        final StringBuilder
            sb =
            new StringBuilder(
                "#OLOG01#");

        sb
                .append(z);

         sb
            .append(" u=");

        sb.append(
            string);
        DebugLog.log(sb
            .toString(),
            null);
    }

    @Override
    public final com.google.android.exoplayer2.drm.c_2 provideDrmSession(
            final com.google.android.exoplayer2.m_2 item) {
        // The item is ignored; every request gets the same stored session.
        return
            (com.google.android.exoplayer2.drm.c_2) this.target;

    }

    @Override
    public final ViewInsets applyWindowInsets(
            final View view,
            final ViewInsets insets) {
        final View
            view2 =
            (View) this.target;



        final View
            actionBarRoot =
            AppConnectInternal.findViewById(
                view2.getRootView(),
                R.id.action_bar_root);

        // Width and height of -1 are MATCH_PARENT, so the action bar root fills its parent.
        final ViewGroup.MarginLayoutParams
            marginLayoutParams =
            new FrameLayout.LayoutParams(
                -1,
                -1);


        // Only the top inset is used as the top margin and the other margins are 0; a top inset of
        // 63 px, for example, gives a 63 px top margin.
        marginLayoutParams.setMargins(0,
                                      insets.getInsets(
                                              7).top,
                                      0,
                                      0);


        // The result of findViewById is used without a null check, so the root view must contain
        // action_bar_root.
        actionBarRoot.setLayoutParams(
                marginLayoutParams);
        // The insets are returned unchanged.
        return insets;
    }

    @Override
    public final void onMessage(final Object o,
                                final BasicMessageChannel.Reply reply) {
        final Object
            o0;
        // Both branches pass the raw message and the reply to a static setup method chosen by
        // mode.
        switch (this.mode) {
            case 6:
                o0 =
                    this.target;

                GeneratedAndroidWebView.CookieManagerHostApi.b(
                    (GeneratedAndroidWebView.CookieManagerHostApi)
                        o0,
                    o,
                    reply);
                break;

            default:
                o0 =
                    this.target;

                WebSettingsMessages.setUp(
                    (GeneratedAndroidWebView.WebSettingsHostApi)
                        o0,
                    o,
                    reply);
                break;
        }
    }
}
