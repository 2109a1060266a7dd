package unnamed;

import android.os.RemoteException;

/**
 * Lost internal of a bundled library, written from its callers (AdVisibilityIncrementTask, AppInstanceIdRunnable, InactivityDisconnectTask): only the members they use.
 */
public abstract class ServiceLogger {
    public ServiceLogger.Debug debug;
    public ServiceLogger.FRef f;
    public ServiceLogger.KRef k;
    public ServiceLogger.Warning warning;

    public static abstract class Debug {
        public void log(String p0) {
        }
    }

    public static abstract class FRef {
        public void a(String p0) {
        }

        public void b(RemoteException p0, String p1) {
        }
    }

    public static abstract class KRef {
        public void a(String p0) {
        }
    }

    public static abstract class Warning {
        public void log(String p0) {
        }
    }

    public LogChannel log;
    public ServiceLogger.Monitor monitor;

    public static abstract class Monitor {
        public abstract void reportTableError(String table, String message);
    }
}
