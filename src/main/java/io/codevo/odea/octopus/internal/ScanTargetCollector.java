package io.codevo.odea.octopus.internal;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.CollectorBase;
import unnamed.ResultEntry;
import unnamed.ResultSnapshot;
import unnamed.ScheduleAnnotation;

/** Hook frameworks' libraries mapped into the process (/proc/self/maps). */
@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public final class ScanTargetCollector extends CollectorBase<String> {
    /** Parts of the libraries' file names (the injected agent or gadget and the frameworks' cores). */
    static final String[] LIBRARIES = {"frida", "substrate", "xposed", "lspd", "riru", "sandhook", "pine"};

    @Override
    public final void collect(Check.Emitter<ResultSnapshot<String>> emitter) {
        List<String> lines;
        try {
            lines = Files.readAllLines(new File("/proc/self/maps").toPath());
        } catch (Exception e) {
            emitter.onResult(unavailableResult());
            return;
        }
        Set<String> paths = new LinkedHashSet<>();
        for (String line : lines) {
            int slash = line.indexOf('/');
            if (slash < 0) {
                continue;
            }
            String path = line.substring(slash);
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            for (String library : LIBRARIES) {
                if (name.contains(library)) {
                    paths.add(path);
                    break;
                }
            }
        }
        List<ResultEntry<String>> found = new java.util.ArrayList<>();
        for (String path : paths) {
            found.add(new ResultEntry<>(path.substring(path.lastIndexOf('/') + 1), null, path));
        }
        emitter.onResult(found.isEmpty() ? CollectorBase.<String>emptyResult() : new ResultSnapshot<>(false, found));
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-12";
    }
}
