/*
 * Acts as a client-side Binder proxy for a remote marker. Each method gets a request parcel from
 * obtainRequest, writes its arguments in order and sends them under a fixed transaction code.
 * Getters read the answer from the reply parcel and recycle it before returning. Booleans travel
 * as ints 1 or 0, and strings and floats are written directly. Interfaces and parcelables go
 * through ParcelHelper. The remote side must use the same codes and argument order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerDelegateProxy extends BaseBinderProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder iBinder) {
        // The descriptor is the interface token for the transactions; it must match the name the
        // remote implementation expects.
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate", iBinder);
    }

    @Override
    public final String getTitle() throws RemoteException {
        // The reply parcel belongs to this method, so it is recycled once the string has been
        // read.
        Parcel reply = this.transactWithReply(6, this.obtainRequest());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getSnippet() throws RemoteException {
        Parcel reply = this.transactWithReply(8, this.obtainRequest());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean equalsRemote(MarkerDelegate other) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        // The other marker travels as a binder interface, so the remote side compares live objects
        // rather than copies.
        ParcelHelper.writeStrongInterface(parcel, other);
        Parcel reply = this.transactWithReply(16, parcel);
        // The remote answers with an int, and any nonzero value means equal.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final int hashCodeRemote() throws RemoteException {
        // The hash is computed remotely, which keeps it consistent with the remote equality check.
        Parcel reply = this.transactWithReply(17, this.obtainRequest());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void hideInfoWindow() throws RemoteException {
        Parcel parcel = this.obtainRequest();
        // Methods without a result use transactVoid and never touch a reply parcel.
        this.transactVoid(12, parcel);
    }

    @Override
    public final void showInfoWindow() throws RemoteException {
        Parcel parcel = this.obtainRequest();
        this.transactVoid(11, parcel);
    }

    @Override
    public final void remove() throws RemoteException {
        Parcel parcel = this.obtainRequest();
        this.transactVoid(1, parcel);
    }

    @Override
    public final void setDraggable(boolean z) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        int sentinel = ParcelHelper.sentinel;
        // The boolean goes out as 1 for true and 0 for false, the form the remote reads back.
        parcel.writeInt(z ? 1 : 0);
        this.transactVoid(9, parcel);
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Parcel reply = this.transactWithReply(4, this.obtainRequest());
        // The position is rebuilt from the reply with LatLng.CREATOR through ParcelHelper.
        LatLng createFromParcel = ParcelHelper.createFromParcel(reply, LatLng.CREATOR);
        reply.recycle();
        return createFromParcel;
    }

    @Override
    public final void setSnippet(String str) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        parcel.writeString(str);
        this.transactVoid(7, parcel);
    }

    @Override
    public final void setTitle(String str) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        parcel.writeString(str);
        this.transactVoid(5, parcel);
    }

    @Override
    public final void setAnchor(float f, float f2) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        // Both floats are written in argument order, and the remote reads them in that same order.
        parcel.writeFloat(f);
        parcel.writeFloat(f2);
        this.transactVoid(19, parcel);
    }

    @Override
    public final void setInfoWindowAnchor(float f, float f2) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        parcel.writeFloat(f);
        parcel.writeFloat(f2);
        this.transactVoid(24, parcel);
    }

    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        int sentinel = ParcelHelper.sentinel;
        parcel.writeInt(z ? 1 : 0);
        this.transactVoid(14, parcel);
    }

    @Override
    public final void setIcon(ObjectWrapper callback) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        // The icon is passed as a binder interface, not as flattened data.
        ParcelHelper.writeStrongInterface(parcel, callback);
        this.transactVoid(18, parcel);
    }

    @Override
    public final void setFlat(boolean z) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        int sentinel = ParcelHelper.sentinel;
        parcel.writeInt(z ? 1 : 0);
        this.transactVoid(20, parcel);
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        // The position is flattened through ParcelHelper.writeParcelable before it is sent.
        ParcelHelper.writeParcelable(parcel, latLng);
        this.transactVoid(3, parcel);
    }

    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        parcel.writeFloat(zIndex);
        this.transactVoid(27, parcel);
    }

    @Override
    public final void setRotation(float rotation) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        parcel.writeFloat(rotation);
        this.transactVoid(22, parcel);
    }

    @Override
    public final void setAlpha(float alpha) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        parcel.writeFloat(alpha);
        this.transactVoid(25, parcel);
    }
}
