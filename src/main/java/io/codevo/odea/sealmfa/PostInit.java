package io.codevo.odea.sealmfa;

import unnamed.InitTask;
import unnamed.SealLog;
import unnamed.SecureStorage2;

/** The POST phase's first step. */
public final class PostInit {
    private PostInit() {
    }

    /** Notes the start of the POST phase in the debug log. */
    public static final class Step implements InitTask {
        private final SecureStorage2 prefs;

        public Step(SecureStorage2 prefs) {
            this.prefs = prefs;
        }

        @Override
        public void run() {
            SealLog.debug("$POST$");
        }
    }
}
