package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lost internal of a bundled library, written from its callers (MarkerDelegateProxy): only the members they use.
 */
public final class ParcelHelper {
    public static int sentinel;

    private ParcelHelper() {
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** A present flag (1, or 0 for null), then the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Reads a value written by writeParcelable: null when its present flag is 0. */
    public static <T extends Parcelable> T createFromParcel(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
