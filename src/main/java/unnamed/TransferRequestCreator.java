/*
 * Parcelable.Creator that rebuilds a zzl from a parcel using SafeParcelReader. It reads field
 * headers until the object's end offset, decodes fields 1 to 4 and skips unknown ids. The ids that
 * were present are recorded in a set, which is passed to the zzl constructor together with the
 * values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzl;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzr;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashSet;

public final class TransferRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashSet = new HashSet();
        // An absent field keeps its default, 0 for ints and null for the list and details, and its
        // id stays out of the set.
        int value3 = 0;
        ArrayList items = null;
        zzo details = null;
        int value1 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // header is passed to each reader.
            char fieldId = (char) header;
            if (fieldId == 1) {
                value1 = SafeParcelReader.readInt(parcel, header);
                hashSet.add(1);
            } else if (fieldId == 2) {
                items = SafeParcelReader.createTypedList(parcel, header, zzr.CREATOR);
                hashSet.add(2);
            } else if (fieldId == 3) {
                value3 = SafeParcelReader.readInt(parcel, header);
                hashSet.add(3);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                details = SafeParcelReader.createParcelable(parcel, header, zzo.CREATOR);
                hashSet.add(4);
            }
        }
        // Ending exactly at end means every field was consumed in full; stopping past end throws
        // ParseException instead of returning a partial object.
        if (parcel.dataPosition() == end) {
            return new zzl(hashSet, value1, items, value3, details);
        }
        throw new SafeParcelReader.ParseException(MessageBuilder.join(37, "Overread allowed size end=", end), parcel);
    }

    /**
     * Typed array required by Parcelable.Creator; its elements start out null.
     */
    public final Object[] newArray(int i) {
        return new zzl[i];
    }
}
