/*
 * Runs one shell command and reports its first output line. The shell and the command both come
 * from stored constants and go to Runtime.exec as a two-element array. A line gives one
 * ResultEntry keyed by the command, with a prefixed message and "true". No line, or a failure,
 * gives an empty result. The class is annotated with a one-minute interval.
 */
package io.codevo.odea.octopus.internal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.EncodedStringConstants;
import unnamed.ListProviderBase;
import unnamed.ListResult;
import unnamed.ResolverKeys;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;
import unnamed.Strings;

@ScheduleAnnotation(interval = 1L, timeUnit = TimeUnit.MINUTES)
public class ShellProbe extends ListProviderBase<String> {

    @Override
    public final String getId() {
        String id = Strings.shellProbeId.getValue();
        return id;
    }

    @Override
    public final void run(Emitter<ListResult<String>> callback) {
        Process process = null;
        boolean reported = false;
        try {
            Runtime runtime = Runtime.getRuntime();
            String shell = EncodedStringConstants.encodedString2.getValue();
            String commands = ResolverKeys.shellCommand.deserialize();
            // Passing an array means Java does not split either element on spaces.
            process = runtime.exec(new String[]{shell, commands});
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line is read; readLine blocks until a line arrives or the output
            // ends.
            String value = bufferedReader.readLine();
            if (value != null) {
                String key = ResolverKeys.shellCommand.deserialize();
                String prefix = EncodedStringConstants.encodedString3.getValue();
                String message = prefix + value;
                ResultEntry<String> entry = new ResultEntry<>(key, message, "true");
                List<ResultEntry<String>> dump = Collections.singletonList(entry);
                ListResult<String> result = new ListResult<>(false, dump);
                ((ResultCallback3) callback).onResult(result);
                reported = true;
            }
        } catch (Throwable e) {
            // A failure before the process exists reports an empty result and returns. A failure
            // after it started falls through to destroy and the check below.
            if (process == null) {
                ListResult<String> result = ListProviderBase.emptyResult();
                ((ResultCallback3) callback).onResult(result);
                return;
            }
        }
        process.destroy();
        // No output or a failure after the process started gives an empty result
        if (!reported) {
            ListResult<String> result = ListProviderBase.emptyResult();
            ((ResultCallback3) callback).onResult(result);
        }
    }
}
