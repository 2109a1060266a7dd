package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpt;

public final class BarcodeScannerCreatorProxy extends BaseStubProxy implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder iBinder) {
        super("com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator", iBinder);
    }

    @Override
    public final BarcodeScannerProxy newBarcodeScanner(ActivityRef iObjectWrapper, zzpt options) throws RemoteException {
        Parcel data = obtainData();
        int codecFlags = ParcelCodec.flags;
        data.writeStrongBinder(iObjectWrapper);
        // marks the following parcelable as present
        data.writeInt(1);
        options.writeToParcel(data, 0);
        // Transaction code 1 selects newBarcodeScanner on the remote interface.
        Parcel reply = transactAndRead(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        BarcodeScannerProxy scanner = null;
        if (readStrongBinder != null) {
            // A binder living in this process gives its local object directly. Otherwise it is
            // wrapped in a proxy. A null binder yields a null scanner.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            scanner = queryLocalInterface instanceof BarcodeScannerProxy ? (BarcodeScannerProxy) queryLocalInterface : new BarcodeScannerProxy(readStrongBinder);
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return scanner;
    }

}
