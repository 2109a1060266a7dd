/*
 * Every minute, per its schedule annotation, filters a list of encoded paths with an encoded
 * pattern through PatternFilter in ONE match mode. Each match becomes an entry with the match as
 * key, no text, and the value "true". No matches gives the base class's empty result.
 */
package io.codevo.odea.octopus.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectorProviderBase;
import unnamed.CollectorResult;
import unnamed.ListUtils;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.RootDetector;
import unnamed.ScheduleAnnotation;
import unnamed.Strings;

@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public class ProcessChecker extends CollectorProviderBase {

    @Override
    public final void perform(@NonNull Check.Emitter<CollectorResult> callback) {
        List<String> targets = ListUtils.toLinkedList(0, (String[]) Strings.rootPaths.deserialize());
        String pattern = (String) Strings.rootPattern.deserialize();
        List<String> matched = PatternFilter.filterMatches(pattern, targets, PatternFilter.MatchMode.ONE);
        List<ResultEntry<String>> resultEntries = new ArrayList<>();
        for (String match : matched) {
            resultEntries.add(new ResultEntry(match, null, "true"));
        }
        if (resultEntries.isEmpty()) {
            ((ResultCallback3) callback).accept(CollectorProviderBase.emptyResult());
        } else {
            ((ResultCallback3) callback).accept(new CollectorResult(false, resultEntries));
        }
    }

    @NonNull
    @Override
    public final String getId() {
        return (String) RootDetector.rootCheckId.deserialize();
    }
}
