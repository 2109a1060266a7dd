/*
 * Google API client connection callbacks plus a failure callback that is given the
 * ConnectionResult, the failing Api and an auto-connect flag.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public interface ConnectionFailureListener extends GoogleApiClient.ConnectionCallbacks
{
    void onConnectionFailed(ConnectionResult connectionResult, Api api, boolean isAutoConnecting);
}
