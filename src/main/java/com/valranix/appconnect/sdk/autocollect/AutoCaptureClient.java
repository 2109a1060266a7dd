/*
 * Declares the entry points that capture hooks call. Decorate methods receive created or looked-up
 * views, fragment views, activity touch dispatch and React Native commands. Collect methods
 * receive finished UI events, either as view proxies or as attribute objects. markAsSensitive
 * flags a view. The instrument methods cover OkHttp enqueue and execute, URL connections and
 * Apache requests. The methods that return a resolver or listener may return null, as the no-op
 * implementation does, so every caller must handle null.
 */
package com.valranix.appconnect.sdk.autocollect;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.valranix.appconnect.sdk.core.event.ButtonClickAttributes;
import com.valranix.appconnect.sdk.core.event.DoubleTapAttributes;
import com.valranix.appconnect.sdk.core.event.LongPressAttributes;
import com.valranix.appconnect.sdk.core.event.RadioButtonSelectAttributes;
import com.valranix.appconnect.sdk.core.event.SwipeAttributes;
import com.valranix.appconnect.sdk.core.event.TextChangeAttributes;
import com.valranix.appconnect.sdk.core.event.ToggleChangeAttributes;
import com.valranix.appconnect.sdk.core.event.TouchAttributes;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.view.ReactViewManager;
import com.facebook.react.views.view.ReactViewGroup;

import java.net.URL;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

import okhttp3.Call;

public interface AutoCaptureClient {

    /**
     * The command id string that decorateReceiveCommand can receive as commandId for the
     * pressed-state command.
     */
    String REACT_NATIVE_COMMAND_ID_SET_PRESSED = "setPressed";

    void decorateCreateView(@NonNull ViewProxy viewProxy);

    void decorateFindViewById(@NonNull ViewProxy viewProxy, int id);

    void decorateFindViewWithTag(@NonNull ViewProxy viewProxy, @Nullable Object tag);

    void decorateGetTag(@NonNull ViewProxy viewProxy);

    void decorateFragmentOnViewCreated(@NonNull Fragment fragment,@NonNull View view);

    /**
     * ev carries no NonNull annotation, unlike the activity.
     */
    void decorateDispatchTouchEvents(@NonNull Activity activity, MotionEvent ev);

    /**
     * This overload takes the id of the checked item, and the next one takes a boolean checked
     * state.
     */
    void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, int checkedId);

    void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, boolean isChecked);

    void collectButtonClickEvent(@NonNull ViewProxy viewProxy);

    /**
     * This overload takes a click already described as attributes rather than a view proxy.
     */
    void collectButtonClickEvent(@NonNull ButtonClickAttributes buttonClickAttributes);

    void collectTouchEvent(@NonNull TouchAttributes touchAttributes);

    void collectDoubleTapEvent(@NonNull DoubleTapAttributes doubleTapAttributes);

    void collectLongPressEvent(@NonNull LongPressAttributes longPressAttributes);

    void collectSwipeEvent(@NonNull SwipeAttributes swipeAttributes);

    void collectTextChangeEvent(@NonNull TextChangeAttributes textChangeAttributes);

    void collectToggleChangeEvent(@NonNull ToggleChangeAttributes toggleChangeAttributes);

    void collectRadioButtonSelectedEvent(@NonNull RadioButtonSelectAttributes radioButtonSelectAttributes);

    /**
     * Flags a view as sensitive, whatever handling that implies.
     */
    void markAsSensitive(@NonNull View view);

    /**
     * args may be null when a command carries no arguments.
     */
    void decorateReceiveCommand(@NonNull ReactViewManager reactViewManager, @NonNull ReactViewGroup reactView, @NonNull String commandId, @Nullable ReadableArray args);

    /**
     * Gets the call together with the wrapper callback that will receive its result, so listeners
     * can be attached to that wrapper.
     */
    void instrumentOkHttpEnqueue(@NonNull Call call, @NonNull ListenableOkHttpCallback listenableOkHttpCallback);

    /**
     * Returns the resolver that tracks a synchronous execute, or null when the call is not
     * instrumented.
     */
    ApmEventResolver instrumentOkHttpExecute(@NonNull Call call);

    /**
     * url carries no annotation, and the returned listener may be null.
     */
    InstrumentedApmListener instrumentUrlConnections(URL url);

    /**
     * Returns the resolver for one Apache client request, or null when it is not instrumented.
     */
    ApmEventResolver instrumentApacheExecute(@NonNull DefaultHttpClient client, @NonNull HttpUriRequest req);
}
