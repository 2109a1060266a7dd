/*
 * Rebuilds zzai objects from a parcel. The creator reads no field values, so it skips every field
 * present and returns an empty object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzai;

public final class ZaiParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Skips each field by its header until the object's end offset; ensureAtEnd then checks
        // that reading stopped exactly there.
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzai();
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array for Parcelable array reading, with every slot null.
        return new zzai[i];
    }
}
