/*
 * Chooses a camera-device implementation for the running Android API level, and adapts
 * CameraDevice state callbacks so they run on an executor. The constructor binds one
 * CameraDeviceImpl variant to the device, and only the variants for API levels below 28 receive
 * the Handler. ExecutingStateCallback takes each state event from the framework, wraps it with
 * itself and the device in a runnable, and submits that runnable to its executor, so the
 * framework's calling thread does none of the handling.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import java.util.concurrent.Executor;

public final class CameraDeviceWrapper {

  /**
   * Assigned once in the constructor and final, so the variant chosen there never changes for this
   * wrapper.
   */
  public final CameraDeviceImpl deviceImpl;

  public CameraDeviceWrapper(CameraDevice cameraDevice, Handler handler) {
    // The checks run from the newest API level to the oldest. For example, SDK 26 fails the first
    // test and passes the second, which gives CameraDeviceApi24Impl. On SDK 28 and above the
    // handler argument is not used.
    if (Build.VERSION.SDK_INT >= 28) {
      this.deviceImpl = new CameraDeviceApi28Impl(cameraDevice);
    } else if (Build.VERSION.SDK_INT >= 24) {
      this.deviceImpl = new CameraDeviceApi24Impl(cameraDevice, new CameraDeviceParams.HandlerParams(handler));
    } else {
      this.deviceImpl = new CameraDeviceImpl(cameraDevice, new CameraDeviceParams.HandlerParams(handler));
    }
  }

  /**
   * Lets a callback that receives a CaptureSession2 declare the checked
   * CameraAccessExceptionCompat, which a plain java.util.function.Consumer cannot throw.
   */
  public interface ThrowingCallback {
    public void accept(CaptureSession2 captureSession) throws CameraAccessExceptionCompat;
  }

  // Forwards every camera state callback onto the given executor.
  public static final class ExecutingStateCallback extends CameraDevice.StateCallback {
    /**
     * The target StateCallback, kept on this wrapper so the runnables built below can reach it
     * through the reference they receive.
     */
    public final CameraDevice.StateCallback callback;
    public final Executor executor;

    /**
     * Taking a SequentialExecutor means submitted events run one at a time, in the order the
     * framework delivered them.
     */
    public ExecutingStateCallback(SequentialExecutor sequentialExecutor, CameraDevice.StateCallback stateCallback) {
      this.executor = sequentialExecutor;
      this.callback = stateCallback;
    }

    @Override
    public final void onClosed(CameraDevice cameraDevice){
      // Only the runnable is built here, so the framework thread returns as soon as the runnable
      // is queued.
      final ClosedRunnable closedRunnable = new ClosedRunnable(0,this,cameraDevice);
      executor.execute(closedRunnable);
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice){
      final DisconnectedRunnable disconnectedRunnable = new DisconnectedRunnable(0,this,cameraDevice);
      executor.execute(disconnectedRunnable);
    }

    @Override
    public final void onError(CameraDevice cameraDevice, final int error){
      // The error code is captured in the runnable so it is still available when the executor runs
      // the runnable later.
      final ErrorRunnable errorRunnable = new ErrorRunnable(this,cameraDevice,error);
      executor.execute(errorRunnable);
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice){
      final OpenedRunnable openedRunnable = new OpenedRunnable(0,this,cameraDevice);
      executor.execute(openedRunnable);
    }

}
}
