package unnamed;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.util.ArrayMap;
import android.util.Size;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;

import io.sentry.android.core.performance.AppStartMetrics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs one of four unrelated tasks chosen by kind. The target and argument must be the types that
 * kind casts them to, or a ClassCastException is thrown.
 */
public final class CameraTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CameraTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only kinds 0, 1 and 2 are matched; any other value runs the default branch.
        switch (this.kind) {
            case 0: {
                CaptureCallbacks to = (CaptureCallbacks) target;
                List configList = (List) argument;
                to.getClass();
                // Changed configs are set into this copy by index, while the loop keeps reading
                // the originals from configList.
                ArrayList configs = new ArrayList(configList);
                for (int i = 0; i < configList.size(); ++i) {
                    androidx.camera.core.impl.f_2 config = (androidx.camera.core.impl.f_2) configList.get(i);
                    // In state 3 template 4 is forced unless the hardware level is 2;
                    // otherwise an unset template (-1) becomes 2
                    int cpt;
                    boolean forceTemplate = false;
                    if (to.state == 3) {
                        Integer hardwareLevel = (Integer) to.characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                        // A missing hardware level is treated as not 2, so the template is still
                        // forced.
                        forceTemplate = !(hardwareLevel != null && hardwareLevel.intValue() == 2);
                    }
                    if (forceTemplate) {
                        cpt = 4;
                    } else if (config.c == -1) {
                        cpt = 2;
                    } else {
                        // -1 here means the config at this index is left unchanged.
                        cpt = -1;
                    }
                    if (cpt != -1) {
                        // Rebuilds the config with the new template cpt; every other field is
                        // taken from the original config.
                        Set set = new HashSet();
                        androidx.camera.core.impl.n.w();
                        ArrayList arrayList = new ArrayList();
                        ArrayMapWrapper.create();
                        set.addAll(config.a);
                        androidx.camera.core.impl.n n3 = androidx.camera.core.impl.n.x(config.b);
                        arrayList.addAll(config.d);
                        boolean e = config.e;
                        ArrayMap map = new ArrayMap();
                        TagMap syntheticOptionConfig = config.f;
                        for (String key : syntheticOptionConfig.keys())
                            map.put(key, syntheticOptionConfig.get(key));
                        // The option map is copied into a fresh ArrayMap, and copied again below,
                        // so the new config never shares a map with the original.
                        TagMap extras = new ArrayMapWrapper(map);
                        Object any = androidx.camera.core.impl.f_2.g;
                        // The surfaces pass through a HashSet, which drops duplicates and does not
                        // keep the order of config.a.
                        ArrayList surfaces = new ArrayList(set);
                        androidx.camera.core.impl.o options = androidx.camera.core.impl.o.v(n3);
                        TagMap defaults = TagMap.DEFAULT;
                        ArrayMap extrasCopy = new ArrayMap();
                        for (String key : extras.keys())
                            extrasCopy.put(key, extras.get(key));
                        TagMap tags = new TagMap(extrasCopy);
                        androidx.camera.core.impl.f_2 newConfig = new androidx.camera.core.impl.f_2(surfaces, options,
                                cpt, arrayList, e, tags);
                        configs.set(i, newConfig);
                    }
                }
                // Every config is issued in its original order, whether it was rebuilt or not.
                to.issueConfigs(configs);
            }
            break;
            case 1: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) target;
                String caller = (String) argument;
                Size defaultSize = DeferrableSurface.i;
                deferrableSurface.getClass();
                try {
                    // The shared counter is decremented only if this call returns normally. If it
                    // throws, the count is left as is and the caller's stack text goes into the
                    // log.
                    deferrableSurface.e.get();
                    int newCount = DeferrableSurface.l.decrementAndGet();
                    int useCount = DeferrableSurface.k.get();
                    deferrableSurface.f(newCount, useCount, "Surface terminated");
                } catch (Exception e) {
                    AppLogger.log("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + caller, null);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.c, deferrableSurface.b), e);
                    }
                }
            }
            break;
            case 2: {
                androidx.camera.view.e_2 surfaceViewImplementation = (androidx.camera.view.e_2) target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) argument;
                SurfaceRequest surfaceRequest1 = surfaceViewImplementation.h;
                // State is cleared only when the released request is the current one, so a late
                // release cannot drop a newer request.
                if (surfaceRequest1 != null && surfaceRequest1 == surfaceRequest) {
                    surfaceViewImplementation.h = null;
                    surfaceViewImplementation.g = null;
                }
                androidx.camera.view.c_2.a_2 listener = surfaceViewImplementation.l;
                // The listener fires at most once because it is cleared after the call. This
                // happens whether or not the request matched.
                if (listener != null) {
                    ((SurfaceReleaseCallback) listener).onReleased();
                    surfaceViewImplementation.l = null;
                }
            }
            break;
            default: {
                AppStartMetrics appStartMetrics = (AppStartMetrics) target;
                Application app = (Application) argument;
                // Kinds other than 0, 1 and 2 end app-start tracking for the given Application.
                if (appStartMetrics.j == null) appStartMetrics.b = false;
                app.unregisterActivityLifecycleCallbacks(AppStartMetrics.n);
                StartupProfiler profiler = appStartMetrics.h;
                // The profiler is closed only while it is running. The field is then nulled, so a
                // second run does not close it again.
                if (profiler != null && profiler.isRunning()) {
                    appStartMetrics.h.close();
                    appStartMetrics.h = null;
                }
            }
            break;
        }
    }
}
