/*
 * Once a minute, reads the global DEVELOPMENT_SETTINGS_ENABLED setting. It emits a (true, null)
 * snapshot when the value is 0; otherwise it emits a snapshot flagged false with one "Development
 * settings" entry whose value is "enabled".
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.provider.Settings;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ResultSnapshot;
import unnamed.ScheduleAnnotation;
import unnamed.SettingsKeys;
import unnamed.StringCollectorBase;

@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public class DevelopmentSettingsCollector extends StringCollectorBase<String> {
    public final Context context;

    public DevelopmentSettingsCollector(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        return (String) SettingsKeys.developmentSettingsId.deserialize();
    }

    @Override
    public final void collect(Check.Emitter<ResultSnapshot<String>> emitter) {
        // The default 0 makes a missing setting count as disabled. Any non-zero value, not just 1,
        // counts as enabled.
        if(Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 0) {
            ((ResultCallback3)emitter).emit(new ResultSnapshot<String>(true, null));
        } else {
            ((ResultCallback3)emitter).emit(new ResultSnapshot<String>(
                    false,
                    Collections.singletonList(new ResultEntry<>(
                            "Development settings",
                            "Development settings is enabled",
                            "enabled"
                    ))
            ));
        }
    }

}
