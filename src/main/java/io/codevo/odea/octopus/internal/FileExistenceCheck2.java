package io.codevo.odea.octopus.internal;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.CheckIds;
import unnamed.CheckInterval;
import unnamed.CheckTitles;
import unnamed.DefaultRunCondition;
import unnamed.FileCheckValues;
import unnamed.FileLookup;
import unnamed.IntervalCheck;
import unnamed.IntervalCheckResult;
import unnamed.LazyValue;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.RunCondition;

/**
 * Runs every minute, gated by DefaultRunCondition.
 */
@CheckInterval(interval = 1, timeUnit = TimeUnit.MINUTES)
@RunCondition(DefaultRunCondition.class)
public class FileExistenceCheck2 extends IntervalCheck<String> {

    @Override
    public final void runCheck(Check.Emitter<IntervalCheckResult<String>> emitter) {

        final LazyValue protectedValue = FileCheckValues.fileName;
        IntervalCheckResult<String> cleanResult;
        // The file counts as present if it exists in any listed directory. Then exactly one entry
        // is emitted, naming the file, with the value "true" and false as the first result
        // argument.
        if (FileLookup.existsInAny((String) protectedValue.get(), (String[]) FileCheckValues.searchDirectories.get())) {

            IntervalCheckResult<String> result = new IntervalCheckResult<>(false,
                    Collections.singletonList(
                            new ResultEntry<>((String) CheckTitles.fileFound.get(), (String) protectedValue.get()
                                    + " exists", "true")
                    )
            );
            ((ResultCallback3) emitter).onResult(result);
        } else {
            // No match emits the shared empty result, not an empty list.
            cleanResult = IntervalCheck.emptyResult();
            ((ResultCallback3) emitter).onResult(cleanResult);
        }
    }

    @Override
    public final String getId() {
        return (String) CheckIds.fileExistence.get();
    }
}
