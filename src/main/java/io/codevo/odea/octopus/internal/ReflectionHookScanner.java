package io.codevo.odea.octopus.internal;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.ListResult2;
import unnamed.ListSourceBase;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;

/** Hook frameworks' classes loadable from the system class loader or the SDK's own. */
@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public final class ReflectionHookScanner extends ListSourceBase<String> {
    static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS", "com.swift.sandhook.SandHook", "top.canyie.pine.Pine"};

    @Override
    public final void run(Emitter<ListResult2<String>> callback) {
        ArrayList<ResultEntry<String>> found = new ArrayList<>();
        ClassLoader[] loaders = {ClassLoader.getSystemClassLoader(), getClass().getClassLoader()};
        for (String name : HOOK_CLASSES) {
            for (ClassLoader loader : loaders) {
                try {
                    Class.forName(name, false, loader);
                    found.add(new ResultEntry<>(name, null, String.valueOf(loader)));
                    break;
                } catch (ClassNotFoundException | LinkageError e) {
                    // Not there for this loader.
                }
            }
        }
        callback.onResult(found.isEmpty() ? ListSourceBase.<String>emptyResult() : new ListResult2<>(false, found));
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-6";
    }
}
