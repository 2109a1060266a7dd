/*
 * Rebuilds a zzh from a Parcel laid out in the SafeParcel format. Each field header carries a
 * field id in its low 16 bits. Ids 1 to 5 map to constructor arguments; absent fields stay null or
 * 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.ml.vision.object.internal.zzh;

public final class DetectedObjectCreator implements Parcelable.Creator {
    @Override 
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Float f = null;
        String str = null;
        Integer num = null;
        int[] iArr = null;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id; the full
            // header is still passed to the readers for the size.
            switch ((char) readInt) {
                case 1:
                    iArr = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                case 2:
                    num = SafeParcelReader.readIntegerObject(parcel, readInt);
                    break;
                case 3:
                    f = SafeParcelReader.readFloatObject(parcel, readInt);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // Unknown ids are skipped by their size, so parcels with extra fields still read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Ensures reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, y);
        return new zzh(iArr, num, f, str, i);
    }

    @Override 
    public final Object[] newArray(int i) {
        return new zzh[i];
    }
}
