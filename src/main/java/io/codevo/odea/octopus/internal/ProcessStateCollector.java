/*
 * Annotated to run every 20 seconds, reads a value from a proc file and, when one is found,
 * compares it against a process listing to classify this process. perform first scans the file for
 * a prefixed line, then reads listing lines whose first line is a header; parseHeader maps column
 * names to indices, and parseRow turns each later line into a ProcessRecord through columnValue.
 * The first record whose uid equals the looked-up value and whose pid is unknown or equals this
 * process's pid makes the result CHILD, otherwise SYSTEM; with no value the result is NONE.
 */
package io.codevo.odea.octopus.internal;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.util.IOUtils;
import unnamed.FileWriter;
import unnamed.ProcessKeys;
import unnamed.ScheduleAnnotation;
import unnamed.StringKeys;

@ScheduleAnnotation(interval = 20, timeUnit = TimeUnit.SECONDS)
public class ProcessStateCollector extends AbstractResultSource {

    public static ColumnIndices parseHeader(String header) {
        ColumnIndices columnIndices = new ColumnIndices();
        // String.split treats the separator as a regular expression, and indexOf gives -1 for a
        // missing column name; that -1 is stored rather than null and later makes columnValue
        // return null, because get(-1) throws.
        List<String> columns = Arrays.asList(header.split((String) StringKeys.SEPARATOR.deserialize()));

        String uid = (String) StringKeys.COLUMN_UID.deserialize();
        try {
            columnIndices.uidColumn = columns.indexOf(uid);
        } catch (Throwable ignored) {
        }

        String pid = (String) StringKeys.COLUMN_PID.deserialize();
        try {
            columnIndices.pidColumn = columns.indexOf(pid);
        } catch (Throwable ignored) {
        }

        String ppid = (String) StringKeys.COLUMN_PPID.deserialize();
        try {
            columnIndices.ppidColumn = columns.indexOf(ppid);
        } catch (Throwable ignored) {
        }

        String name = (String) StringKeys.COLUMN_NAME.deserialize();
        try {
            columnIndices.nameColumn = columns.indexOf(name);
        } catch (Throwable ignored) {
        }

        return columnIndices;
    }

    public static ProcessRecord parseRow(String row, ColumnIndices captions) {
        ProcessRecord result = new ProcessRecord();
        String separator = (String) StringKeys.SEPARATOR.deserialize();
        List<String> cols = Arrays.asList(row.split(separator));

        columnValue(captions.uidColumn, cols);

        String pidColumn = columnValue(captions.pidColumn, cols);
        Integer uid = null;
        // A missing column or text that is not a decimal integer leaves the field null; the record
        // keeps whatever did parse.
        if (pidColumn != null) {
            try {
                uid = Integer.parseInt(pidColumn);
            } catch (Throwable ignored) {
            }
        }
        result.uid = uid;

        String ppidColumn = columnValue(captions.ppidColumn, cols);
        Integer pid = null;
        if (ppidColumn != null) {
            try {
                pid = Integer.parseInt(ppidColumn);
            } catch (Throwable ignored) {
            }
        }
        result.pid = pid;

        columnValue(captions.nameColumn, cols);
        return result;
    }

    public static String columnValue(Integer index, List<String> cols) {
        // A null index means the column was never located; a negative or too large index throws
        // inside get and becomes null, for example index 4 on a three-column row.
        if (null == index) {
            return null;
        }

        try {
            return cols.get(index);
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public final void perform(ResultSource.Emitter<ProcessInfo> emitter) {
        // Only the first line starting with the prefix is used; a value of 0 or less counts as not found
        BufferedReader bufferedReader = null;
        LookupResult uid;
        try {
            String procFile = (String) StringKeys.PROC_PATH.deserialize();
            String prefix = (String) StringKeys.PREFIX.deserialize();
            FileInputStream fileInputStream = new FileInputStream(procFile);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            // The reader is declared outside the try so the finally block can close it whether the
            // scan succeeds or throws.
            bufferedReader = new BufferedReader(inputStreamReader, 1000);
            String line;
            uid = new LookupResult(false, null);

            while ((line = bufferedReader.readLine()) != null) {
                if (line.length() > prefix.length()) {
                    if (line.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
                        // The character right after the prefix is skipped and the rest trimmed;
                        // Integer.decode accepts decimal, 0x or # hex and leading-zero octal, so
                        // "0x10" gives 16 and "010" gives 8. A parse error lands in the catch and
                        // counts as not found.
                        String parsedUid = line.substring(prefix.length() + 1).trim();
                        Integer value = Integer.decode(parsedUid);
                        if (value > 0) {
                            uid = new LookupResult(true, value);
                        }
                        break;
                    }
                }
            }


        } catch (Exception e) {
            uid = new LookupResult(false, null);
        } finally {
            IOUtils.closeQuietly(bufferedReader);
        }

        if (uid.found) {
            List<ProcessRecord> result = new ArrayList<>();
            try {
                String command;
                // Below API 26 a different listing source is read than from API 26 on; both keys
                // are decoded at call time.
                if (Build.VERSION.SDK_INT < 26) {
                    command = (String) StringKeys.COMMAND_OLD.deserialize();
                } else {
                    command = (String) StringKeys.COMMAND_NEW.deserialize();
                }
                List<String> lines = FileWriter.readLines(command);
                if (lines != null && !lines.isEmpty()) {
                    ColumnIndices header = parseHeader(lines.get(0));
                    // Index 0 is the header, so rows start at 1; any error while reading or
                    // parsing ends the listing early but keeps the rows already collected.
                    for (int i = 1; i < lines.size(); i++) {
                        ProcessRecord row = parseRow(lines.get(i), header);
                        result.add(row);
                    }
                }
            } catch (Throwable ignored) {
            }

            /* Look for a listed process matching the value read above whose second column matches this process id */
            ProcessInfo status;
            for (ProcessRecord e : result) {
                Integer appUid = uid.uid;
                boolean childUidResolved = Objects.equals(appUid, e.uid);
                if (childUidResolved) {
                    Integer contextPid = null;
                    try {
                        contextPid = android.os.Process.myPid();
                    } catch (Throwable ignored) {
                    }
                    // An unknown own pid or an unknown row pid counts as a match, so only a known,
                    // different pid rules the row out.
                    boolean visibleToSandbox = contextPid == null
                            || e.pid == null
                            || e.pid.equals(contextPid);
                    if (visibleToSandbox) {
                        Integer pid = null;
                        try {
                            pid = android.os.Process.myPid();
                        } catch (Throwable ignored) {
                        }

                        status = new ProcessInfo(ProcessInfo.ProcessKind.CHILD, appUid, pid);
                        emitter.onResult(status);
                        return;
                    }
                }
            }
            Integer pid = null;
            try {
                pid = android.os.Process.myPid();
            } catch (Throwable ignored) {
            }

            // Reached when no row matched; the looked-up value is still reported, marked SYSTEM,
            // and like CHILD it goes through the constructor that sets success to false.
            status = new ProcessInfo(ProcessInfo.ProcessKind.SYSTEM, uid.uid, pid);
            emitter.onResult(status);
        } else {
            // Without a value from the file the result is NONE with success true and no uid or
            // pid.
            ProcessInfo status = new ProcessInfo(true, ProcessInfo.ProcessKind.NONE);
            emitter.onResult(status);
        }
    }

    @Override
    public final String getId() {
        return (String) ProcessKeys.PROCESS_ID.deserialize();
    }

    /**
     * found is true only for a decoded value greater than zero; in every other case uid is null.
     */
    public static final class LookupResult {
        public final boolean found;
        public final Integer uid;

        public LookupResult(boolean found, Integer uid) {
            this.found = found;
            this.uid = uid;
        }
    }

    public static final class ColumnIndices {
        public Integer uidColumn;
        public Integer pidColumn;
        public Integer ppidColumn;
        public Integer nameColumn;
    }

    public static final class ProcessRecord {
        public Integer uid;
        public Integer pid;
    }
}
