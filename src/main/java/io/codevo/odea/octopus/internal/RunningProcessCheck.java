package io.codevo.odea.octopus.internal;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.CollectorProviderBase;
import unnamed.CollectorResult;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;

/** Known hooking tools among the running processes the device lets the app see (/proc/PID/cmdline). */
@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public class RunningProcessCheck extends CollectorProviderBase {
    /** Parts of the tools' process names (their server, helper and manager processes). */
    static final String[] TOOLS = {"frida", "xposed", "lsposed", "substrate", "sandhook"};

    @Override
    public final void perform(Check.Emitter<CollectorResult> emitter) {
        List<ResultEntry<Object>> found = new ArrayList<>();
        File[] processes = new File("/proc").listFiles((dir, name) -> name.matches("\\d+"));
        for (File process : processes == null ? new File[0] : processes) {
            String name;
            try {
                // The first argument is the process's name; a process gone meanwhile is skipped.
                name = new String(Files.readAllBytes(new File(process, "cmdline").toPath()), StandardCharsets.UTF_8);
            } catch (Exception e) {
                continue;
            }
            name = name.split("\u0000", 2)[0];
            String base = name.substring(name.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            for (String tool : TOOLS) {
                if (base.contains(tool)) {
                    found.add(new ResultEntry<>(name, null, process.getName()));
                    break;
                }
            }
        }
        emitter.onResult(found.isEmpty() ? CollectorProviderBase.emptyResult() : new CollectorResult(false, found));
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-2";
    }
}
