package io.codevo.odea.sealmfa;

import android.content.Context;

import unnamed.InitTask;
import unnamed.SealLog;

/** The PRE phase's first step. */
public final class PreInit {
    private PreInit() {
    }

    /** Notes the start of the PRE phase in the debug log. */
    public static final class Step implements InitTask {
        private final Context context;
        private final String appKey;

        public Step(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public void run() {
            SealLog.debug("$PRE$ " + context.getPackageName());
        }
    }
}
