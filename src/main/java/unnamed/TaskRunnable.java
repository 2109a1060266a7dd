/*
 * Runnable whose work is chosen by kind, with target and argument cast to what that work needs:
 * kind 0 reports argument as a success to a pending result, kind 2 opens OctopusActivity for the
 * registry id in argument, and kinds above 2 or below 0 post a CameraTaskRunnable of kind 3, with
 * the start metrics and application, to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torletor.idverify.nfcreader.NFCBaseFragment;

import io.codevo.odea.octopus.OctopusActivity;
import io.sentry.android.core.performance.AppStartMetrics;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final ResultDispatcher.PendingResult pending = (ResultDispatcher.PendingResult)target;
                pending.result.success(argument);
                return;
            case 1:
                ((NFCBaseFragment.TaskRunner) null).onResult((NFCBaseFragment.TaskRunner.Task) target, argument);
                return;
            case 2:
                final OctopusLauncher.LaunchContext launchContext = (OctopusLauncher.LaunchContext) target;
                final String identifier = (String) argument;
                // getClass fails fast with NullPointerException when target is null.
                launchContext.getClass();
                final Activity activity = launchContext.activity;
                final Intent intent = new Intent(activity, OctopusActivity.class);
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the activity opens without a
                // transition.
                intent.setFlags(65536);
                intent.putExtra("EXTRA_REGISTRY_ID", identifier);
                activity.startActivity(intent);
                return;
            default:
                final AppStartMetrics appStartMetrics = (AppStartMetrics)target;
                final Application application = (Application)argument;
                final AppStartMetrics n = AppStartMetrics.getInstance();
                appStartMetrics.getClass();
                // Posting to the main looper runs the follow-up later on the main thread, whatever
                // thread this run uses.
                new Handler(Looper.getMainLooper()).post(new CameraTaskRunnable(3, appStartMetrics, application));
        }
    }
}
