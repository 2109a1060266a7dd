/*
 * Checks the device's displays for names found in a fixed set of five encoded names, and reports
 * each match together with its paired encoded message; the schedule annotation declares a
 * 30-second interval. The displays come from the DisplayManager. Each display whose name equals
 * one of the names adds one result entry. If at least one entry was added, the entries are emitted
 * as a result; otherwise the base class's empty result is emitted. Each call to perform makes
 * exactly one callback call.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DisplayInfo;
import unnamed.InfoResult;
import unnamed.ListUtils;
import unnamed.MapCapacity;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ResultHolder2;
import unnamed.ResultProviderBase;
import unnamed.ScheduleAnnotation;

@ScheduleAnnotation(interval = 30, timeUnit = TimeUnit.SECONDS)
public class DisplayChecker extends ResultProviderBase<DisplayInfo> {

    @NonNull
    public final Context context;

    public DisplayChecker(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public final void perform(@NonNull Check.Emitter<InfoResult> callback) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // getDisplays() returns an array, so it is wrapped as a list to let the shared emptiness
        // check run on it.
        List<Display> displays = Arrays.asList(displayManager.getDisplays());
        if (ResultHolder2.isNotEmpty(displays)) {
            List<ResultEntry<DisplayInfo>> resultEntries = new ArrayList<>();
            // Stays true when displays exist but none has a listed name, so that case falls
            // through to the empty result at the end.
            boolean isEmpty = true;
            for (Display display : displays) {
                // The names are tried in order, and a display adds at most one entry, for the
                // first name it equals; the entry holds the display name as key, the paired
                // message, and a null payload.
                if (display.getName().equals(ListUtils.displayNameOne.deserialize())) {
                    resultEntries.add(new ResultEntry<DisplayInfo>(display.getName(), (String) ListUtils.messageOne.deserialize(), null));
                    isEmpty = false;
                } else if (display.getName().equals(ListUtils.displayNameTwo.deserialize())) {
                    resultEntries.add(new ResultEntry<DisplayInfo>(display.getName(), (String) ListUtils.messageTwo.deserialize(), null));
                    isEmpty = false;
                } else if (display.getName().equals(ListUtils.displayNameThree.deserialize())) {
                    resultEntries.add(new ResultEntry<DisplayInfo>(display.getName(), (String) ListUtils.messageThree.deserialize(), null));
                    isEmpty = false;
                } else if (display.getName().equals(ListUtils.displayNameFour.deserialize())) {
                    resultEntries.add(new ResultEntry<DisplayInfo>(display.getName(), (String) ListUtils.messageFour.deserialize(), null));
                    isEmpty = false;
                } else if (display.getName().equals(ListUtils.displayNameFive.deserialize())) {
                    resultEntries.add(new ResultEntry<DisplayInfo>(display.getName(), (String) ListUtils.messageFive.deserialize(), null));
                    isEmpty = false;
                }
            }
            // Returns right after emitting so that the empty result below isn't sent as a second
            // callback.
            if (!isEmpty) {
                ((ResultCallback3) callback).accept(new InfoResult(false, resultEntries));
                return;
            }
        }
        ((ResultCallback3) callback).accept(emptyResult());
    }

    @NonNull
    @Override
    public final String getId() {
        return (String) MapCapacity.displaysId.deserialize();
    }
}
