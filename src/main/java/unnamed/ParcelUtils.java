package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ModuleInstallCallbacksStub, RemoteCallProxy): only the members they use.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Reads a value written as a presence flag followed by the parcelable, or null. */
    public static Object readTyped(android.os.Parcel parcel, android.os.Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(android.os.Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void writeBinder(android.os.Parcel parcel, android.os.IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
