package com.dratelix.odeabank.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Size;
import android.util.SizeF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratelix.odeabank.MainActivity;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ReactApplicationHost;
import unnamed.ReactNativeHostBase;
import unnamed.ReactPackageProvider;

/**
 * The start's stand-in for the JavaScript side (no part of the product). Over the booted
 * Application it starts a React context, creates every native module of
 * MainReactNativeHost.getPackages() as React Native would, launches MainActivity, and then plays
 * lines of calls:
 * <pre>
 *   Module.method(json args)   a @ReactMethod call; a Promise or Callback parameter is supplied
 *   &#64;deeplink uri              MainActivity started by a VIEW intent
 *   &#64;sms text                  Play services delivers an SMS and the user consents to share it
 *   &#64;sleep seconds             time passes: the main looper runs, its clock moving with the time slept
 *   &#64;fingerprint match|mismatch|cancel  the fingerprint sensor answers the biometric prompt shown
 *   &#64;result code result {json} an activity result (extras as JSON) to the current activity
 *   &#64;finish                    the current activity finishes
 *   &#64;permissions grant|deny    the user answers the current activity's last permission request
 *   &#64;nfc {"mrz": ...}          the user holds an ID card whose chip holds the document of that MRZ to the device
 *   &#64;tap id [n]                the user taps the view of that id name (its n-th child) in the dialog shown, else the activity
 *   &#64;set id value              the user types the value into that view (or sets a slider to it)
 *   &#64;analyze file [rotation]   the CameraX analyzer bound sees that image (one YUV frame, turned by rotation)
 *   &#64;wait text                 JS awaits the next event that holds the text (30 s at most)
 *   &#64;server NAME Class(args)   starts a stand-in server (args default to port 0), prints its URL as ${NAME}
 *                              (its host:port as ${NAMEHost})
 *   &#64;NAME.method(json args)    a call on a started server (its own input, not through the app)
 * </pre>
 * It prints each promise resolve/reject, callback, event sent to JS, notification posted and activity started (an
 * activity of the app is then launched); ${key} in a line is the last string or number answered
 * under that key. report() prints what each server kept.
 */
public final class JsHost {
    private static final Pattern CALL = Pattern.compile("^(\\w+)\\.(\\w+)\\((.*)\\)\\s*$");
    private static final Pattern SERVER = Pattern.compile("^(\\w+) ([\\w.$]+)(?:\\((.*)\\))?$");
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{(\\w+)}");

    /** The stand-in servers of this run by name, each with its base URL as the variable of that name. */
    public static final Map<String, Object> servers = new LinkedHashMap<>();
    private static final java.util.Set<String> PROVIDERS_CREATED = new java.util.HashSet<>();
    /** ${name} in a line: a server's URL, or the last string or number answered under that key. */
    private final Map<String, String> variables = new LinkedHashMap<>();
    /** Answers (promise settled, callback called) so far: a call that takes one waits up to 5 s for it, as JS awaits. */
    private int answers;
    /** Every event and JS module call sent to JS so far (a @wait looks for one). */
    private final List<String> sentToJs = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The events up to this index have been awaited: a @wait takes the next one after them. */
    private int awaited;

    private final PrintStream out;
    private final Application app;
    private final ReactNativeHostBase host;
    public final BridgeReactContext context;
    public final Map<String, NativeModule> modules = new LinkedHashMap<>();
    public Activity activity;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** Each activity of the app launched here, with the activity that started it and the intent. */
    private final Map<Activity, Object[]> startedBy = new java.util.HashMap<>();
    private final java.util.Set<SurfaceHolder> surfaces = new java.util.HashSet<>();
    /** The notifications the app has posted and that have been printed. */
    private final List<Notification> notified = new ArrayList<>();

    public JsHost(Application app, PrintStream out) {
        this.app = app;
        this.out = out;
        // The device's Android KeyStore (the JVM has none): DokaTrust's keys and encrypted preferences
        AndroidKeyStoreShadow.install();
        host = ((ReactApplicationHost) app).getReactNativeHost();
        // A new process: the identity SDK's singletons that outlive a test (its HTTP queue, the faces' session) start afresh.
        if (com.torletor.idverify.networkutils.RequestQueueManager.instance != null) {
            com.torletor.idverify.networkutils.RequestQueueManager.instance.getRequestQueue().stop();
            com.torletor.idverify.networkutils.RequestQueueManager.instance = null;
        }
        com.torletor.idverify.models.CustomerFace.getInstance().session = null;
        // The device has a back and a front camera (Robolectric's has none).
        try {
            if (((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getCameraIdList().length == 0) {
                addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
                addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        // The device has NFC, switched on (Robolectric's has none).
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // Android's security providers include its Conscrypt one, AndroidOpenSSL: a provider of that name (with no
        // services of its own) stands in for it on this JVM.
        if (java.security.Security.getProvider("AndroidOpenSSL") == null) {
            java.security.Security.addProvider(new java.security.Provider("AndroidOpenSSL", "1.0", "the device's provider") { });
        }
        // The device plays the app's sounds (Robolectric's media player knows none): each as a 1 s clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        createProviders(app);
        context = new BridgeReactContext(app);
        context.initializeWithInstance(proxy(CatalystInstance.class, this::catalyst));
        for (Object reactPackage : host.getPackages()) {
            for (NativeModule module : ((ReactPackageProvider) reactPackage).createNativeModules(context)) {
                if (modules.put(module.getName(), module) != null) {
                    throw new IllegalStateException("module registered twice: " + module.getName());
                }
                module.initialize();
            }
        }
        for (NativeModule module : modules.values()) {
            Map<String, Object> constants = module instanceof com.facebook.react.bridge.BaseJavaModule
                    ? ((com.facebook.react.bridge.BaseJavaModule) module).getConstants() : null;
            out.println("module " + module.getName() + (constants == null || constants.isEmpty() ? "" : " constants " + json(constants)));
        }
        host.getReactInstanceManager().setCurrentReactContext(context);
        launch(new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN));
    }

    /**
     * A device creates the manifest's providers with the process, higher initOrder first (Robolectric
     * creates none); this JVM is one process for all of its app starts.
     */
    public static void createProviders(Application app) {
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (ProviderInfo provider : providers) {
                if (PROVIDERS_CREATED.add(provider.name)) Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 1280×720 camera of the device, as IDVerifyAPI.init checks them, that also streams 640×480 (the face step's size). */
    public static void addCamera(String id, int facing) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, facing == CameraCharacteristics.LENS_FACING_FRONT ? 270 : 90);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4f});
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 720))
                        .addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480)).build());
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera(id, camera);
        // the same camera through the older camera API
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        info.facing = facing == CameraCharacteristics.LENS_FACING_FRONT ? android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
                : android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = facing == CameraCharacteristics.LENS_FACING_FRONT ? 270 : 90;
        ShadowCamera.addCameraInfo(Integer.parseInt(id), info);
    }

    /** Plays one line; blank lines and lines starting with # are skipped. */
    public void play(String line) throws Exception {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        Matcher v = VARIABLE.matcher(line);
        StringBuilder substituted = new StringBuilder();
        while (v.find()) {
            v.appendReplacement(substituted, Matcher.quoteReplacement(variables.getOrDefault(v.group(1), v.group())));
        }
        line = v.appendTail(substituted).toString();
        out.println("> " + line);
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "@deeplink":
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).setClass(app, MainActivity.class));
                break;
            case "@sms":
                sms(rest);
                break;
            case "@location":
                location(rest);
                break;
            case "@sleep":
                // the main looper's clock moves with the time slept, so its delayed tasks come when due
                for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(rest) * 1000); System.currentTimeMillis() < end; ) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                break;
            case "@fingerprint":
                fingerprint(rest);
                break;
            case "@push":
                push(rest);
                break;
            case "@result":
                String[] r = rest.split(" ", 3);
                Intent data = r.length > 2 ? intentWith(new JSONObject(r[2])) : null;
                activity.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class)
                        .invoke(activity, Integer.parseInt(r[0]), Integer.parseInt(r[1]), data);
                break;
            case "@server":
                server(rest);
                break;
            case "@tap": {
                String[] t = rest.split(" ");
                View view = view(t[0]);
                (t.length > 1 ? ((ViewGroup) view).getChildAt(Integer.parseInt(t[1])) : view).performClick();
                break;
            }
            case "@set": {
                String[] t = rest.split(" ", 2);
                View view = view(t[0]);
                if (view instanceof TextView) {
                    ((TextView) view).setText(t[1]);
                } else {
                    view.getClass().getMethod("setValue", float.class).invoke(view, Float.parseFloat(t[1]));
                }
                break;
            }
            case "@wait":
                waitFor(rest);
                break;
            case "@permissions":
                permissions(rest.split(" "));
                break;
            case "@frame":
                frame(rest);
                break;
            case "@nfc":
                nfc(new JSONObject(rest));
                break;
            case "@analyze":
                analyze(rest);
                break;
            case "@finish":
                activity.finish();
                for (ActivityController<?> controller : controllers) {
                    if (controller.get() == activity) {
                        controller.pause().stop().destroy();
                    }
                }
                break;
            default:
                if (line.startsWith("@")) {
                    serverCall(line.substring(1));
                } else {
                    call(line);
                }
        }
        settle();
    }

    /** The view of that id name in the dialog shown (else the current activity), once it is there (5 s at most). */
    private View view(String name) throws InterruptedException {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null) {
                return view;
            }
            Thread.sleep(100);
        }
        throw new IllegalArgumentException("no view " + name);
    }

    private void waitFor(String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            for (int i = awaited; i < sentToJs.size(); i++) {
                if (sentToJs.get(i).contains(text)) {
                    awaited = i + 1;
                    return;
                }
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        out.println("no event with " + text);
    }

    /** The user answers the permission dialog: the permissions asked for are granted (or not) and the result delivered. */
    private void permissions(String[] words) {
        boolean grant = "grant".equals(words[0]);
        if (words.length > 1) {
            // permissions the user set before, in the system settings
            String[] names = Arrays.copyOfRange(words, 1, words.length);
            if (grant) {
                shadowOf(app).grantPermissions(names);
            } else {
                shadowOf(app).denyPermissions(names);
            }
            out.println((grant ? "granted " : "denied ") + String.join(", ", names));
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            out.println("no permission request");
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        out.println((grant ? "granted " : "denied ") + String.join(", ", request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void call(String line) throws Exception {
        Matcher m = CALL.matcher(line);
        if (!m.matches()) {
            throw new IllegalArgumentException("not a call: " + line);
        }
        NativeModule module = modules.get(m.group(1));
        if (module == null) {
            out.println("no module " + m.group(1));
            return;
        }
        Method method = null;
        for (Method candidate : module.getClass().getMethods()) {
            if (candidate.getName().equals(m.group(2)) && candidate.isAnnotationPresent(ReactMethod.class)) {
                method = candidate;
            }
        }
        if (method == null) {
            out.println("no method " + m.group(1) + "." + m.group(2));
            return;
        }
        JSONArray json = new JSONArray("[" + m.group(3) + "]");
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        int next = 0;
        String label = m.group(1) + "." + m.group(2);
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == Promise.class) {
                args[i] = proxy(Promise.class, (name, a) -> {
                    answered("promise " + label + " " + name, a);
                    return null;
                });
                continue;
            }
            Object value = next < json.length() ? json.get(next) : JSONObject.NULL;
            next++;
            args[i] = type == Callback.class ? (Callback) a -> answered("callback " + label, a) : argument(type, value);
        }
        int before = answers;
        try {
            method.invoke(module, args);
        } catch (InvocationTargetException e) {
            out.println("error " + label + " " + e.getCause());
            return;
        }
        boolean answerable = Arrays.asList(types).contains(Promise.class) || Arrays.asList(types).contains(Callback.class);
        shadowOf(Looper.getMainLooper()).idle();
        for (long end = System.currentTimeMillis() + 5000; answerable && answers == before && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A JS value as a method of the given parameter type takes it. */
    private static Object argument(Class<?> type, Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == double.class ? (Object) 0d : null;
        } else if (type == String.class) {
            return String.valueOf(value);
        } else if (type == boolean.class || type == Boolean.class) {
            return (Boolean) value;
        } else if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == ReadableMap.class) {
            return readable((JSONObject) value);
        } else if (type == ReadableArray.class) {
            return readable((JSONArray) value);
        } else {
            throw new IllegalArgumentException("parameter type " + type);
        }
    }

    /** Prints an answer to JS; its string and number values become variables under their keys. */
    private void answered(String label, Object[] values) {
        out.println(label + " " + json(values));
        answers++;
        try {
            remember(plain(values));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void remember(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object item = ((JSONObject) value).get(key);
                if (item instanceof String || item instanceof Number) {
                    variables.put(key, String.valueOf(item));
                } else {
                    remember(item);
                }
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                remember(((JSONArray) value).get(i));
            }
        }
    }

    /** "NAME fully.qualified.Class(json args)": starts a stand-in server (args default to port 0) and prints its URL. */
    private void server(String rest) throws Exception {
        Matcher m = SERVER.matcher(rest);
        if (!m.matches()) {
            throw new IllegalArgumentException("not a server: " + rest);
        }
        Object server = construct(Class.forName(m.group(2)), new JSONArray("[" + (m.group(3) == null ? "0" : m.group(3)) + "]"));
        Method start = method(server, "start", 0);
        if (start != null) {
            start.invoke(server);
        }
        servers.put(m.group(1), server);
        Method url = method(server, "url", 0) != null ? method(server, "url", 0) : method(server, "baseUrl", 0);
        Method port = method(server, "port", 0) != null ? method(server, "port", 0) : method(server, "getPort", 0);
        String base = url != null ? (String) url.invoke(server) : "http://127.0.0.1:" + port.invoke(server);
        variables.put(m.group(1), base);
        variables.put(m.group(1) + "Host", Uri.parse(base).getEncodedAuthority());
        out.println("server " + m.group(1) + " " + base);
    }

    /** "NAME.method(json args)": a call on a started server, its own input (not through the app). */
    private void serverCall(String line) throws Exception {
        Matcher m = CALL.matcher(line);
        Object server = m.matches() ? servers.get(m.group(1)) : null;
        if (server == null) {
            throw new IllegalArgumentException("no server call: " + line);
        }
        JSONArray json = new JSONArray("[" + m.group(3) + "]");
        Method method = method(server, m.group(2), json.length());
        Object[] args = new Object[json.length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = argument(method.getParameterTypes()[i], json.get(i));
        }
        out.println("server " + m.group(1) + "." + m.group(2) + " " + json(method.invoke(server, args)));
    }

    /** Once the servers' traffic has been quiet for 3 s (30 s at most), prints what each server kept, then stops it. */
    public void report() throws Exception {
        String kept = String.valueOf(servers);
        for (long quiet = System.currentTimeMillis() + 3000, end = quiet + 27000; System.currentTimeMillis() < Math.min(quiet, end); ) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            if (!kept.equals(String.valueOf(servers))) {
                kept = String.valueOf(servers);
                quiet = System.currentTimeMillis() + 3000;
            }
        }
        for (Map.Entry<String, Object> server : servers.entrySet()) {
            out.println("server " + server.getKey() + " kept: " + server.getValue());
            Method stop = method(server.getValue(), "stop", 0);
            if (stop != null) {
                stop.invoke(server.getValue());
            }
        }
        servers.clear();
    }

    private static Object construct(Class<?> type, JSONArray json) throws Exception {
        for (java.lang.reflect.Constructor<?> constructor : type.getConstructors()) {
            if (constructor.getParameterCount() == json.length()) {
                Object[] args = new Object[json.length()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = argument(constructor.getParameterTypes()[i], json.get(i));
                }
                return constructor.newInstance(args);
            }
        }
        throw new IllegalArgumentException("no constructor of " + type.getName() + " takes " + json);
    }

    private static Method method(Object target, String name, int parameters) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == parameters) {
                return method;
            }
        }
        return null;
    }

    /** Play services' part of the SMS User Consent flow, then the user's "allow". */
    private void sms(String text) throws Exception {
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Bundle extras = new Bundle();
        extras.putParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.RESULT_SUCCESS);
        extras.putParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", consent);
        app.sendBroadcast(new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtras(extras));
        settle();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked != null && asked.intent.getAction().equals(consent.getAction())) {
            Intent answer = new Intent().putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", text);
            activity.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class)
                    .invoke(activity, asked.requestCode, Activity.RESULT_OK, answer);
        }
    }

    /**
     * FCM delivers a data message to the app's messaging service (the one the manifest registers for
     * MESSAGING_EVENT); "background" first puts the app out of the foreground. Notifications posted are printed.
     */
    private void push(String rest) throws Exception {
        boolean background = rest.startsWith("background ");
        JSONObject json = new JSONObject(background ? rest.substring("background ".length()) : rest);
        Bundle data = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.putString(key, json.getString(key));
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
        List<ActivityManager.RunningAppProcessInfo> processes = running == null ? new ArrayList<>() : new ArrayList<>(running);
        if (background) {
            shadowOf(am).setProcesses(new ArrayList<>());
        }
        ResolveInfo service = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).get(0);
        Object messaging = Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class)).create().get();
        messaging.getClass().getMethod("onMessageReceived", RemoteMessage.class).invoke(messaging, new RemoteMessage(data));
        shadowOf(am).setProcesses(processes);
    }

    /** The device's fingerprint sensor answers the biometric prompt shown (waiting up to 5 s for it): match, mismatch or cancel. */
    private void fingerprint(String answer) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; ShadowBiometricPrompt.getCurrentPrompt() == null; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new IllegalStateException("no biometric prompt shown");
        }
        switch (answer) {
            case "match":
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                break;
            case "mismatch":
                ShadowBiometricPrompt.failCurrentSessionOnce();
                break;
            case "cancel":
                ShadowBiometricPrompt.cancelCurrentSession();
                break;
            default:
                throw new IllegalArgumentException("@fingerprint match|mismatch|cancel, not " + answer);
        }
    }

    private void launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<?> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        if (activity != null) {
            startedBy.put(controller.get(), new Object[]{activity, intent});
        }
        if (!controller.get().isFinishing()) {
            activity = controller.get();
        }
        out.println("launched " + intent.getComponent().getShortClassName() + (controller.get().isFinishing() ? " (finishing)" : ""));
    }

    private boolean locationOn;

    /**
     * The device stands at "latitude longitude" (Robolectric's LocationManager, which Play services' location
     * reads: PlayServicesShadows); at the first, the user lets the app use the location, the device is on a
     * validated network, and WorkManager runs the app's jobs in this process (Robolectric's application tells no
     * process name, so WorkManager is told the default one).
     */
    private void location(String rest) {
        String[] at = rest.trim().split("\\s+");
        if (!locationOn) {
            locationOn = true;
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImplExtKt.createWorkManager(app,
                    new androidx.work.Configuration.Builder().setDefaultProcessName(app.getPackageName()).build()));
        }
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(at[0]));
        location.setLongitude(Double.parseDouble(at[1]));
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(location);
    }

    /**
     * Runs what is due on the main thread (1.5 s ahead), hands the result of each launched activity
     * that finished to the activity that started it for a result (which is then the current one),
     * then reports the activities started.
     */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        for (Map.Entry<Activity, Object[]> e : new ArrayList<>(startedBy.entrySet())) {
            if (e.getKey().isFinishing()) {
                surfaces(e.getKey().getWindow().getDecorView(), false);
                startedBy.remove(e.getKey());
                Activity caller = (Activity) e.getValue()[0];
                try {
                    shadowOf(caller).receiveResult((Intent) e.getValue()[1], shadowOf(e.getKey()).getResultCode(), shadowOf(e.getKey()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    continue;
                }
                if (activity == e.getKey()) {
                    activity = caller;
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            out.println("activity started " + describe(started));
            if (started.getComponent() != null && started.getComponent().getClassName().startsWith("com.dratelix.odeabank.")) {
                launch(started);
            }
        }
        if (activity != null) {
            surfaces(activity.getWindow().getDecorView(), true);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (!notified.contains(n)) {
                notified.add(n);
                out.println("notification " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
            }
        }
    }

    /** A device creates the surface of each SurfaceView an activity shows, once, and destroys it when the activity goes. */
    private void surfaces(View view, boolean shown) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            if (shown ? surfaces.add(holder) : surfaces.remove(holder)) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    if (shown) {
                        callback.surfaceCreated(holder);
                    } else {
                        callback.surfaceDestroyed(holder);
                    }
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfaces(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /**
     * The camera whose preview runs sees the image of that file (under the working directory) held in the middle of
     * its view: it fills a preview buffer with an NV21 frame of the preview's size and hands it on; then up to 3 s
     * pass, as the frame is looked at.
     */
    private void frame(String file) throws Exception {
        android.hardware.Camera camera = CameraShadow.previewing;
        if (camera == null) {
            out.println("no camera preview");
            return;
        }
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap image = BitmapFactory.decodeFile(file);
        ShadowCamera shadow = Shadow.extract(camera);
        byte[] buffer = shadow.getAddedCallbackBuffers().get(0);
        Arrays.fill(buffer, (byte) 128);
        // the image in the middle of the frame, on white
        Arrays.fill(buffer, 0, size.width * size.height, (byte) 255);
        int left = (size.width - image.getWidth()) / 2;
        int top = (size.height - image.getHeight()) / 2;
        for (int y = Math.max(0, top); y < Math.min(size.height, top + image.getHeight()); y++) {
            for (int x = Math.max(0, left); x < Math.min(size.width, left + image.getWidth()); x++) {
                int c = image.getPixel(x - left, y - top);
                buffer[y * size.width + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        Activity shown = activity;
        shadow.invokePreviewCallback(buffer);
        for (long end = System.currentTimeMillis() + 3000; !shown.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    /**
     * The user holds an ID card to the device: its chip (tapcard.BacChip) holds the document of the MRZ given and a face
     * photo, and Android hands the tag to the activity that enabled foreground dispatch (its PendingIntent's intent, with
     * ACTION_TECH_DISCOVERED and EXTRA_TAG, delivered to onNewIntent while it is paused).
     */
    private void nfc(JSONObject card) throws Exception {
        android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(app);
        android.app.PendingIntent dispatch = shadowOf(adapter).getIntent();
        if (dispatch == null) {
            out.println("no foreground dispatch");
            return;
        }
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.LTGRAY);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        NfcChipShadow.chip = tapcard.BacChip.document(card.getString("mrz"), jpeg.toByteArray());
        byte[] id = {4, 3, 2, 1};
        android.nfc.Tag tag = android.nfc.Tag.createMockTag(id, new int[] {android.nfc.tech.TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
        Intent intent = new Intent(shadowOf(dispatch).getSavedIntent()).setAction(android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag).putExtra(android.nfc.NfcAdapter.EXTRA_ID, id);
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == shadowOf(adapter).getEnabledActivity()) {
                controller.pause().newIntent(intent).resume();
            }
        }
    }

    /**
     * "file [rotation]": the CameraX analysis use case bound last, with an analyzer set, gets one frame (YUV_420_888, of
     * the size it was bound at) of a camera that sees the image of that file held upright in the middle of its view,
     * the sensor turned by rotation degrees (0 when not given), on the analyzer's executor; then the frame is looked
     * at until the analyzer closes it (30 s at most), as CameraX waits before it sends the next.
     */
    private void analyze(String rest) throws Exception {
        String[] words = rest.trim().split("\\s+");
        Map.Entry<androidx.camera.core.ImageAnalysis, Object[]> bound = null;
        // the camera starts (CameraX initializes in the background), 5 s at most
        for (long end = System.currentTimeMillis() + 5000; bound == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.Future<androidx.camera.lifecycle.ProcessCameraProvider> provider = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(app);
            for (Map.Entry<androidx.camera.core.ImageAnalysis, Object[]> e : new ArrayList<>(ImageAnalysisShadow.analyzers.entrySet())) {
                if (provider.isDone() && provider.get().isBound(e.getKey())) bound = e;
            }
            Thread.sleep(bound == null ? 50 : 0);
        }
        if (bound == null) {
            out.println("no camera analysis");
            return;
        }
        int rotation = words.length > 1 ? Integer.parseInt(words[1]) : 0;
        Bitmap image = BitmapFactory.decodeFile(words[0]);
        androidx.camera.core.ResolutionInfo info = bound.getKey().getResolutionInfo();
        Size size = info != null ? info.getResolution() : rotation % 180 == 0 ? new Size(image.getWidth(), image.getHeight())
                : new Size(image.getHeight(), image.getWidth());
        CameraXFrame frame = new CameraXFrame(image, size.getWidth(), size.getHeight(), rotation);
        androidx.camera.core.ImageAnalysis.Analyzer analyzer = (androidx.camera.core.ImageAnalysis.Analyzer) bound.getValue()[1];
        ((java.util.concurrent.Executor) bound.getValue()[0]).execute(() -> analyzer.analyze(frame));
        for (long end = System.currentTimeMillis() + 30000; !frame.closed && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(intent.getComponent() != null ? intent.getComponent().getShortClassName() : String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            s.append(' ').append(intent.getData());
        }
        if (intent.getExtras() != null) {
            Map<String, Object> extras = new LinkedHashMap<>();
            for (String key : intent.getExtras().keySet()) {
                extras.put(key, String.valueOf(intent.getExtras().get(key)));
            }
            s.append(' ').append(json(extras));
        }
        return s.toString();
    }

    private Object catalyst(String name, Object[] args) {
        switch (name) {
            case "getReactQueueConfiguration":
                MessageQueueThread thread = proxy(MessageQueueThread.class, (n, a) -> {
                    if (n.equals("runOnQueue")) {
                        ((Runnable) a[0]).run();
                    }
                    return n.equals("runOnQueue") || n.equals("isOnThread") ? Boolean.TRUE : null;
                });
                return proxy(ReactQueueConfiguration.class, (n, a) -> thread);
            case "getJSModule":
                Class<?> jsModule = (Class<?>) args[0];
                return proxy(jsModule, (n, a) -> {
                    String sent = n.equals("emit") ? "event " + a[0] + " " + json(a[1])
                            : jsModule.getSimpleName() + "." + n + " " + json(a);
                    sentToJs.add(sent);
                    out.println(sent);
                    return null;
                });
            case "getNativeModule":
                if (args[0] instanceof String) {
                    return modules.get(args[0]);
                }
                for (NativeModule module : modules.values()) {
                    if (((Class<?>) args[0]).isInstance(module)) {
                        return module;
                    }
                }
                return null;
            case "hasNativeModule":
                return catalyst("getNativeModule", args) != null;
            case "getNativeModules":
                return modules.values();
            default:
                return null;
        }
    }

    interface Handler {
        Object handle(String name, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Object[] a = args == null ? new Object[0] : args;
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    return self == a[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    Object result = handler.handle(method.getName(), a);
                    Class<?> r = method.getReturnType();
                    return result != null || !r.isPrimitive() ? result : r == boolean.class ? Boolean.FALSE : 0;
            }
        });
    }

    private static Intent intentWith(JSONObject extras) throws Exception {
        Intent intent = new Intent();
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            if (value instanceof JSONArray) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    list.add(((JSONArray) value).getString(i));
                }
                intent.putStringArrayListExtra(key, list);
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
        return intent;
    }

    /** A JS object as React Native hands it to a module: a native map, nested objects and arrays native in turn, numbers as doubles. */
    private static WritableNativeMap readable(JSONObject json) throws JSONException {
        WritableNativeMap map = new WritableNativeMap();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, readable((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, readable((JSONArray) value));
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else {
                map.putNull(key);
            }
        }
        return map;
    }

    private static WritableNativeArray readable(JSONArray json) throws JSONException {
        WritableNativeArray array = new WritableNativeArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(readable((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(readable((JSONArray) value));
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else {
                array.pushNull();
            }
        }
        return array;
    }

    /** JSON text of a bridge value: maps and arrays of any kind, strings, numbers, booleans, null. */
    public static String json(Object value) {
        return String.valueOf(plain(value));
    }

    private static Object plain(Object value) {
        value = ReactBridgeShadows.plain(value);
        if (value instanceof Object[]) {
            value = java.util.Arrays.asList((Object[]) value);
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : new java.util.TreeMap<>((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(plain(item));
            }
            return array;
        }
        if (value instanceof Throwable) {
            return String.valueOf(((Throwable) value).getMessage());
        }
        return value == null ? JSONObject.NULL : value;
    }
}
