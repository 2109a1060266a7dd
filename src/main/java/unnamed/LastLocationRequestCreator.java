/*
 * Rebuilds LastLocationRequest objects from a Parcel in the SafeParcel layout, and makes typed
 * arrays for the Parcelable framework. createFromParcel reads the object header to learn where the
 * object ends, then reads field headers up to that position and dispatches on each field's id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LastLocationRequest;

public final class LastLocationRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LastLocationRequest[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stay when a field is absent: Long.MAX_VALUE for field 1, 0 for field 2
        // and false for field 3.
        long j = Long.MAX_VALUE;
        boolean z = false;
        int i = 0;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, and the switch uses them as the
            // field id.
            switch ((char) readInt) {
                case 1:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Any unrecognised id is skipped using its header, so reading carries on with
                    // the next field.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the end position taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, y);
        // The constructor takes field 2 first, then field 1, then field 3, which is not the order
        // of the ids.
        return new LastLocationRequest(i, j, z);
    }
}
