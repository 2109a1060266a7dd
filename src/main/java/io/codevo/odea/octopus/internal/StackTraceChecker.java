package io.codevo.odea.octopus.internal;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ListCheck;
import unnamed.ListCheckResult;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;

/**
 * Hook-framework frames in the current stack and in the main thread's: a framework that hooks
 * the process runs its own methods under the hooked calls (and under the main thread's start).
 */
@ScheduleAnnotation(interval = 30, timeUnit = TimeUnit.SECONDS)
public class StackTraceChecker extends ListCheck<String> {
    /** The packages of the hook frameworks' own classes. */
    static final String[] HOOK_PACKAGES = {"de.robv.android.xposed.", "com.saurik.substrate.", "org.lsposed.",
            "com.elderdrivers.riru.", "com.swift.sandhook.", "top.canyie.pine.", "me.weishu.epic."};

    @Override
    public final void runCheck(Check.Emitter<ListCheckResult<String>> emitter) {
        List<ResultEntry<String>> found = new ArrayList<>();
        find(new Throwable().getStackTrace(), found);
        find(Looper.getMainLooper().getThread().getStackTrace(), found);
        emitter.onResult(found.isEmpty() ? ListCheck.<String>emptyResult() : new ListCheckResult<>(false, found));
    }

    private static void find(StackTraceElement[] frames, List<ResultEntry<String>> found) {
        for (StackTraceElement frame : frames) {
            for (String prefix : HOOK_PACKAGES) {
                if (frame.getClassName().startsWith(prefix)) {
                    found.add(new ResultEntry<>(frame.getClassName(), frame.getMethodName(), frame.toString()));
                    break;
                }
            }
        }
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-1";
    }
}
