/*
 * Runs an encoded shell command every ten minutes, per its schedule annotation, and reads its
 * whole output as lines. It looks for a line whose second space-separated field equals one of a
 * set of encoded names and whose fourth field lists an encoded state. The first line with a match
 * is reported and the scan stops. A failed command, empty output or no match gives the empty
 * result.
 */
package io.codevo.odea.octopus.internal;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.util.IOUtils;
import unnamed.ListProviderBase;
import unnamed.ListResult;
import unnamed.ResolverKeys;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;
import unnamed.ShellCommands;
import unnamed.Strings;

@ScheduleAnnotation(interval = 10, timeUnit = TimeUnit.MINUTES)
public class NetworkConnectionChecker extends ListProviderBase<String> {

    @Override
    public final void perform(@NonNull Check.Emitter<ListResult<String>> callback) {
        String[] tcpFileContent = null;

        Process tcpProcess = null;
        InputStream stream = null;
        try {
            tcpProcess = Runtime.getRuntime().exec((String) ShellCommands.netstatCommand.deserialize());
            stream = tcpProcess.getInputStream();
            if (stream != null) {
                // The \A delimiter makes next() return the whole stream as one token; an empty
                // stream throws NoSuchElementException, which is caught, and the content stays
                // null.
                tcpFileContent = new Scanner(stream).useDelimiter("\\A").next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            // no output is reported as an empty result below
        } finally {
            // Cleanup runs whether reading succeeded or not: the output and error streams are
            // closed and the process is destroyed.
            IOUtils.closeQuietly(stream);
            if (tcpProcess != null) {
                IOUtils.closeQuietly(tcpProcess.getErrorStream());
                tcpProcess.destroy();
            }
        }

        if (tcpFileContent == null) {
            ((ResultCallback3) callback).accept(ListProviderBase.emptyResult());
            return;
        }

        for (String line : tcpFileContent) {
            // the second column is matched against the names, the fourth holds comma-separated states
            String[] args = line.split(" ");
            // Splitting on a single space means repeated spaces produce empty fields, which shift
            // the column indexes; lines with fewer than four fields are skipped.
            if (args.length >= 4) {
                String local = args[1];
                String addressState = args[3];

                // A fresh list is made for each line, so a reported result only holds matches from
                // one line.
                List<ResultEntry<String>> resultEntries = new ArrayList<>();

                for (String protocol : (String[]) ResolverKeys.protocolNames.deserialize()) {

                    if (local.equalsIgnoreCase(protocol)) {

                        String[] addressStates = addressState.split(",");

                        for (String state : addressStates) {

                            // Each comma-separated state is compared ignoring case; if the state
                            // appears more than once, one line can add several entries.
                            if (state.equalsIgnoreCase((String) ShellCommands.connectionStateName.deserialize())) {
                                resultEntries.add(new ResultEntry<>(protocol, (String) ShellCommands.connectionDescription.deserialize(), state));
                            }

                        }
                    }
                }

                if (!resultEntries.isEmpty()) {
                    ((ResultCallback3) callback).accept(new ListResult<>(false, resultEntries));
                    return;
                }
            }
        }

        ((ResultCallback3) callback).accept(ListProviderBase.emptyResult());
    }

    @NonNull
    @Override
    public final String getId() {
        return (String) Strings.networkConnectionId.deserialize();
    }
}
