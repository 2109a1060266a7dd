/*
 * Performs a Play services API call that serializes the log event's message into bytes, stores
 * them on the event, then hands the event and a result callback to the Clearcut service. If
 * serializing throws, a failed status is reported and the service is not called.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.Status;

public final class ClearcutLogCall extends com.google.android.gms.common.api.internal.a_2 {
   public ClearcutLogCall(zze logEvent, ApiClient apiClient) {
      super(ClearcutApis.API, apiClient);
      this.clearcutLogger = logEvent;
   }

   @Override
   public final void l(ApiSpec.Client client) throws RemoteException {
      zze logEvent = this.clearcutLogger;
      ServiceClientBase serviceClient = (ClearcutServiceClient)client;
      LogResultCallback callback = new LogResultCallback(this);
      try {
         SerializedMessage message = logEvent.i;
         // The array is sized exactly to the serialized size, and the bytes are stored on the
         // event before the service call uses it.
         int size = message.getSerializedSize();
         byte[] bytes = new byte[size];
         MessageWriter.writeTo(message, bytes, size);
         logEvent.b = bytes;
      } catch (RuntimeException e) {
         Log.e("ClearcutLoggerApiImpl", "derived ClearcutLogger.MessageProducer ", e);
         // Status code 10 with the "MessageProducer" message; returning here skips the service
         // call.
         m(new Status(10, "MessageProducer"));
         return;
      }
      ((ClearcutLoggerClient)serviceClient.getService()).log(callback, logEvent);
   }

   @Override
   public final ApiResult c(Status status) {
      // The given status itself serves as the call's result.
      return status;
   }

   public final zze clearcutLogger;
}
