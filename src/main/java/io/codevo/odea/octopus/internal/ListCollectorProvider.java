/*
 * Filters a configured source through a set of configured patterns and emits each match as a
 * result entry. The patterns are copied into a linked list and passed to
 * PatternFilter.filterMatches in MatchMode.ONE. Every returned string becomes an entry with no
 * description and the value "true".
 */
package io.codevo.odea.octopus.internal;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ScheduleAnnotation;
import unnamed.ListUtils;
import unnamed.CollectorResult;
import unnamed.PackageInfoKeys;
import unnamed.RootDetector;
import unnamed.CollectorProviderBase;
import unnamed.ResultEntry;
import unnamed.ResultCallback3;

@ScheduleAnnotation(interval = 1L, timeUnit = TimeUnit.MINUTES)
public class ListCollectorProvider extends CollectorProviderBase {
    @Override
    public final String getId() {
        return (String) RootDetector.encodedKeyF.deserialize();
    }

    @Override
    public final void perform(Check.Emitter<CollectorResult> emitter) {
        LinkedList patterns = ListUtils.linkedListOf(0, (String[]) PackageInfoKeys.filterEntries.deserialize());
        List matches = PatternFilter.filterMatches((String) PackageInfoKeys.filterSource.deserialize(), patterns, PatternFilter.MatchMode.ONE);
        List<ResultEntry> result = new ArrayList<>();
        // The matches list comes back untyped, so each element is taken as a String when the entry
        // is built.
        for (String oneMatch : (List<String>) matches) {
            result.add(new ResultEntry(oneMatch, null, "true"));
        }
        // The test is on the built entries, so zero matches give the shared empty result rather
        // than a CollectorResult(false, []) with an empty list.
        if (result.isEmpty()) {
            CollectorResult collectorResult = CollectorProviderBase.emptyResult();
            ((ResultCallback3) emitter).onResult(collectorResult);
            return;
        }
        CollectorResult collectorResult = new CollectorResult(false, result);
        ((ResultCallback3) emitter).onResult(collectorResult);
    }
}
