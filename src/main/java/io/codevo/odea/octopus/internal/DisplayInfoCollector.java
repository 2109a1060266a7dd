/*
 * Every 30 seconds, lists the displays in DisplayManager's presentation category and reports each
 * one by name. The description is built from two configured regular expressions matched against
 * the display's toString() text. It emits a snapshot flagged false with one entry per display, or
 * unavailableResult() when the category holds no display.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppInfo;
import unnamed.CollectorBase;
import unnamed.MapCapacity;
import unnamed.Patterns;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ResultHolder2;
import unnamed.ResultSnapshot;
import unnamed.ScheduleAnnotation;
import unnamed.StringFormatter;

@ScheduleAnnotation(interval = 30, timeUnit = TimeUnit.SECONDS)
public class DisplayInfoCollector extends CollectorBase<AppInfo> {
    public final Context context;

    public DisplayInfoCollector(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        return (String) MapCapacity.displayId.deserialize();
    }

    @Override
    public final void collect(Check.Emitter<ResultSnapshot<AppInfo>> emitter) {
        DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);

        // getDisplays returns an array, possibly empty. An empty array wrapped here fails hasItems
        // and leads to unavailableResult().
        List<Display> displays = Arrays.asList(displayManager.getDisplays(
                DisplayManager.DISPLAY_CATEGORY_PRESENTATION));

        if(ResultHolder2.hasItems(displays)) {
            List<ResultEntry<AppInfo>> entries = new ArrayList<>();

            for(Display display : displays) {
                String displayName = display.getName();

                // Only the first match of each pattern is used. A pattern with no match
                // contributes an empty string instead of failing. Both patterns are read and
                // compiled again for every display.
                Matcher matcher = Pattern.compile((String) Patterns.primaryPattern.deserialize())
                        .matcher(display.toString());
                String primary = matcher.find() ? matcher.group() : "";

                matcher = Pattern.compile((String) Patterns.secondaryPattern.deserialize())
                        .matcher(display.toString());
                String secondary = matcher.find() ? matcher.group() : "";

                // The entry carries only a title and a text; no AppInfo payload is attached.
                entries.add(new ResultEntry<AppInfo>(
                        displayName,
                        StringFormatter.join(secondary, " ", primary),
                        null
                ));
            }

            ((ResultCallback3)emitter).emit(new ResultSnapshot<>(
                    false,
                    entries
            ));
        } else {
            ((ResultCallback3)emitter).emit(unavailableResult());
        }
    }

}
