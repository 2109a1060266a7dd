package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Adds failure reporting, carrying the api and its auto-connect flag, to the connection callbacks.
 */
public interface ConnectionFailureListener extends ApiClient.ConnectionCallbacks
{
    void onConnectionFailed(ConnectionResult connectionResult, Api api, boolean isAutoConnecting);
}
