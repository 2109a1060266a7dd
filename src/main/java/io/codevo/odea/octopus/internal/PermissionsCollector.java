/*
 * Once a minute, with a 10-second timeout, passes the configured suspiciousPaths list to
 * PatternFilter.filterFileLines and reports each string it returns. No match emits
 * unavailableResult(); otherwise it emits a CollectorResult flagged false with the entries.
 */
package io.codevo.odea.octopus.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectorProviderBase;
import unnamed.CollectorResult;
import unnamed.ListUtils;
import unnamed.Patterns;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.RootDetector;
import unnamed.ScheduleAnnotation;
import unnamed.TimeoutAnnotation;

@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
@TimeoutAnnotation(duration = 10, timeUnit = TimeUnit.SECONDS)
public class PermissionsCollector extends CollectorProviderBase {
    public PermissionsCollector() {}

    @Override
    public final String getId() {
        return (String) RootDetector.permissionsKey.deserialize();
    }

    @Override
    public final void collect(Check.Emitter<CollectorResult> emitter) {
        List<String> permissionResults = PatternFilter.filterFileLines(
                ListUtils.toLinkedList(0, (String[]) Patterns.suspiciousPaths.deserialize()));
        List<ResultEntry<Object>> entries = new ArrayList<>();

        for(String result : permissionResults) {
            // The returned string becomes the entry title; there is no description, and the value
            // is always the text "true".
            entries.add(new ResultEntry<Object>(result, null,
                    "true"));
        }

        if(entries.isEmpty()) {
            ((ResultCallback3)emitter).emit(unavailableResult());
        } else {
            ((ResultCallback3)emitter).emit(new CollectorResult(false, entries));
        }
    }

}
