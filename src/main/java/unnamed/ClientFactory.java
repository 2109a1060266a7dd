/*
 * Builds the Play services client: each buildClient call makes a new ServiceClient from the
 * context, looper, config and connection callbacks, while the options argument is ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiSpec.AbstractClientBuilder {
   public ClientFactory() {
   }

   @Override
   public ApiSpec.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ConnectedCallback connectedCallback, FailedConnectionListener failedListener) {
      return new ServiceClient(context, looper, clientConfig, connectedCallback, failedListener);
   }
}
