package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.provider.Settings;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;
import unnamed.ScheduledSourceBase;
import unnamed.StatusKeys;
import unnamed.StatusResult;

/**
 * A check that reports whether ADB (Android Debug Bridge) is enabled.
 * <p>
 * The check is annotated with a {@link ScheduleAnnotation} with an interval of one minute.
 * <p>
 * The ADB status is retrieved using the {@link Settings.Global#ADB_ENABLED} setting,
 * and the result is wrapped in a {@link StatusResult} object. If ADB is not enabled,
 * a successful result is returned. Otherwise, a failure result is returned along with
 * a message indicating that ADB is enabled.
 */
@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public class AdbStatusCheck extends ScheduledSourceBase<String> {
    public final Context context;

    public AdbStatusCheck(Context context) {
        this.context = context;
    }

    @Override
    public final void perform(ResultSource.Emitter<StatusResult> emitter) {
        // A missing setting reads as 0 and so counts as disabled.
        final int adbEnabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        // Only exactly 0 counts as disabled; any other value is reported as enabled.
        if (adbEnabled == 0) {
            emitter.onResult(new StatusResult(true, null));
            return;
        }
        // The single entry uses "ADB" as its key and "enabled" as its value; the first argument is
        // false.
        emitter.onResult(new StatusResult(false, Collections.singletonList(
                new ResultEntry<String>("ADB", "ADB is enabled", "enabled")
        )));
    }

    @Override
    public final String getId() {
        return (String) StatusKeys.ADB_ID.deserialize();
    }
}
