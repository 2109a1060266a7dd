/*
 * Every 30 seconds, turns the shared FlagHolder.value into a result. Exactly 1 yields a snapshot
 * flagged false with one entry titled and described from FlagLabels. Null or any other number
 * yields unavailableResult().
 */
package io.codevo.odea.octopus.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectorBase;
import unnamed.FlagHolder;
import unnamed.FlagInfo;
import unnamed.FlagLabels;
import unnamed.MapCapacity;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ResultSnapshot;
import unnamed.ScheduleAnnotation;

@ScheduleAnnotation(interval = 30, timeUnit = TimeUnit.SECONDS)
public class FlagCollector extends CollectorBase<FlagInfo> {
    public FlagCollector() {}

    @Override
    public final String getId() {
        return (String) MapCapacity.flagId.deserialize();
    }

    @Override
    public final void collect(Check.Emitter<ResultSnapshot<FlagInfo>> emitter) {
        List<ResultEntry<FlagInfo>> entries = new ArrayList<>();
        Integer flagResult = FlagHolder.value;

        // Null is tested first because the later comparison with 1 unboxes the Integer and would
        // throw a NullPointerException on null.
        if(flagResult == null) {
            ((ResultCallback3)emitter).emit(unavailableResult());
        } else if(flagResult == 1) {
            entries.add(new ResultEntry<FlagInfo>((String) FlagLabels.title.deserialize(),
                    (String) FlagLabels.description.deserialize(), null));

            ((ResultCallback3)emitter).emit(new ResultSnapshot<>(false, entries));
        } else {
            ((ResultCallback3)emitter).emit(unavailableResult());
        }
    }

}
