package unnamed;

import android.os.RemoteException;

/**
 * Lost internal of Play services measurement (the measurement service's remote delegate), written
 * from its callers (ActivityResumeCallback, ConditionalUserPropertyTask, CurrentScreenTask, which
 * name it ActivityDelegate, as the React activity delegate is named): only the members they use.
 */
public interface MeasurementDelegate {
    void onActivityResumed(ActivityRef<?> activity, long elapsedRealtime) throws RemoteException;

    void getConditionalUserProperties(String appId, String origin, SaveStateBundle callback) throws RemoteException;

    void getCurrentScreenName(SaveStateBundle callback) throws RemoteException;
}
