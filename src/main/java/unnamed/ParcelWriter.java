package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CertDataStub): only the members they use.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeBinder(android.os.Parcel parcel, android.os.IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
