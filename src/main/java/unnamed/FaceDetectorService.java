/*
 * Binder interface whose single method creates a RemoteFaceDetector and can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_face.zzh;

public interface FaceDetectorService extends IInterface {

    RemoteFaceDetector createDetector(final ActivityRef activityRef, final zzh data) throws RemoteException;
    
}
