/*
 * Binder interface for a remote vision detector: a detect call that takes three arguments and
 * returns an array of results, plus a close call. Both may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.vision.zzae;
import com.google.android.gms.internal.vision.zzag;
import com.google.android.gms.internal.vision.zzn;

public interface IVisionDetector extends IInterface {
    void close() throws RemoteException;

    zzae[] detect(final ActivityRef p0, final zzn p1, final zzag p2) throws RemoteException;
}
