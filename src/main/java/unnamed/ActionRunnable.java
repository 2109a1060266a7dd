/*
 * Runs one deferred action on a stored target, chosen by a kind fixed at construction: declining a
 * camera surface request, recreating an activity, restarting a video chat, flushing a batch
 * buffer, or passing an EGL renderer to its static routine. Each branch casts the target to the
 * type it expects, so a kind paired with the wrong target fails with ClassCastException. The
 * activity branch uses static reflective handles held by ActivityRecreateHelper.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import androidx.camera.core.SurfaceRequest;

import com.dratelix.odeabank.enverify.activity.EnverifyActivity;

import io.codevo.odea.octopus.internal.BatchBuffer;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

import svt.webrtc.EglRenderer;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 3 have their own cases, and every other value falls to the
     * renderer branch.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SurfaceRequest) this.target).willNotProvideSurface();
                return;
            case 1:
                Activity activity = (Activity) this.target;
                int baseId = ResourceIds.baseId;
                // A finishing activity is left alone and no recreate is attempted.
                if (activity.isFinishing()) {
                    return;
                }
                int i = Build.VERSION.SDK_INT;
                boolean recreated = false;
                // From API 28 on, a plain recreate is used with no reflective work.
                if (i >= 28) {
                    Class<?> cls = ActivityRecreateHelper.activityThreadClass;
                    activity.recreate();
                    recreated = true;
                } else {
                    Class<?> cls = ActivityRecreateHelper.activityThreadClass;
                    // API 26 and 27 invoke the reflective relaunch handle; below 26 the same setup
                    // runs but ends in a plain recreate.
                    boolean needsRelaunch = i == 26 || i == 27;
                    Method method = ActivityRecreateHelper.relaunchMethod;
                    // The reflective path runs only if the relaunch handle exists when it is
                    // needed and at least one of the two stop handles exists; otherwise recreated
                    // stays false.
                    if ((!needsRelaunch || method != null)
                            && (ActivityRecreateHelper.performStopMethod != null || ActivityRecreateHelper.performStopLegacyMethod != null)) {
                        // Any throwable here is swallowed, and a null token or main-thread object
                        // skips the block; in both cases recreated stays false.
                        try {
                            Object obj = ActivityRecreateHelper.tokenField.get(activity);
                            if (obj != null) {
                                Object obj2 = ActivityRecreateHelper.mainThreadField.get(activity);
                                if (obj2 != null) {
                                    Application application = activity.getApplication();
                                    ActivityRecreateHelper.RecreateCallbacks recreateCallbacks = new ActivityRecreateHelper.RecreateCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(recreateCallbacks);
                                    Handler handler = ActivityRecreateHelper.mainHandler;
                                    // The callbacks are registered, and a task holding them and
                                    // the token is queued on the main handler, before the relaunch
                                    // or recreate call runs.
                                    handler.post(new ValueAssigner(recreateCallbacks, obj));
                                    try {
                                        if (needsRelaunch) {
                                            method.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Unregistration is queued in finally, so the callbacks
                                        // are removed even if the relaunch call throws.
                                        handler.post(new UnregisterCallbackTask(application, recreateCallbacks));
                                    }
                                    recreated = true;
                                }
                            }
                        } catch (Throwable unused) {
                        }
                    }
                }
                // Fall back to a plain recreate when the reflective path was not taken or failed
                if (!recreated) {
                    activity.recreate();
                }
                return;
            case 2:
                EnverifyActivity enverifyActivity = (EnverifyActivity) this.target;
                EnverifyActivity enverifyActivity2 = EnverifyActivity.instance;
                // A null target throws here, before the API is reached.
                Intrinsics.checkNotNull(enverifyActivity, "this$0");
                enverifyActivity.getEnVerifyApi().restartVideoChat();
                return;
            case 3:
                BatchBuffer batchBuffer = (BatchBuffer) this.target;
                // The consumer gets a clone of pending, all under the buffer's lock. Whether
                // consume returns, throws an Exception (swallowed) or throws another Throwable
                // (rethrown), pending is cleared and flushing is set back to false, so a later
                // flush can start.
                synchronized (batchBuffer.lock) {
                    try {
                        batchBuffer.consumer.consume(batchBuffer.pending.clone());
                    } catch (Exception unused2) {
                        batchBuffer.pending.clear();
                        batchBuffer.flushing.set(false);
                        return;
                    } catch (Throwable th) {
                        batchBuffer.pending.clear();
                        batchBuffer.flushing.set(false);
                        throw th;
                    }
                    batchBuffer.pending.clear();
                    batchBuffer.flushing.set(false);
                }
                return;
            default:
                EglRenderer.b((EglRenderer) this.target);
                return;
        }
    }
}
