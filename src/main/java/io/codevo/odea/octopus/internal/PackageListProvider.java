/*
 * Matches a source string from FilterInputs against filter terms from CellInfoKeys using
 * PatternFilter, and emits one entry per match with the value "true". With no match, or on Android
 * N and later, the base default result goes out instead. The class is annotated with a one-minute
 * interval.
 */
package io.codevo.odea.octopus.internal;

import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CellInfoKeys;
import unnamed.CollectorProviderBase;
import unnamed.CollectorResult;
import unnamed.FilterInputs;
import unnamed.ListUtils;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.RootDetector;
import unnamed.ScheduleAnnotation;

@ScheduleAnnotation(interval = 1L, timeUnit = TimeUnit.MINUTES)
public class PackageListProvider extends CollectorProviderBase {
    @Override
    public final void collect(Check.Emitter<CollectorResult> emitter) {
        // From API 24 on, the matching is skipped and only the default result is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((ResultCallback3) emitter).onResult(CollectorProviderBase.defaultResult());
            return;
        }

        LinkedList<String> terms = ListUtils.toLinkedList(2, (String[]) CellInfoKeys.filterTerms.get());

        // Each string PatternFilter returns, in ONE mode, becomes an entry id.
        List<String> matchedApps = PatternFilter.filterMatches(
                (String) FilterInputs.source.get(),
                terms,
                PatternFilter.MatchMode.ONE
        );

        List<ResultEntry> results = new ArrayList<>();
        for (String app : matchedApps) {
            results.add(new ResultEntry(app, null, "true"));
        }

        // An empty match list is reported as the default result, not as an empty result.
        if (results.isEmpty()) {
            ((ResultCallback3) emitter).onResult(CollectorProviderBase.defaultResult());
        } else {
            ((ResultCallback3) emitter).onResult(new CollectorResult(false, results));
        }
    }

    @Override
    public final String getId() {
        return (String) RootDetector.packageListId.get();
    }
}
