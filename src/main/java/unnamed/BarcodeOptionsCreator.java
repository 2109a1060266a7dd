/*
 * Rebuilds a zzpg from ML Kit's barcode package out of a SafeParcel: the object header gives the
 * end position of its data, and fields are read one by one by the id in each field header until
 * that position, then passed to the zzpg constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpg;

public final class BarcodeOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        boolean flag = false;
        int fifth = 0;
        int sixth = 0;
        String text = null;
        // Fields may arrive in any order; an id that never appears leaves its default of 0, false
        // or null.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char)header) {
                default: {
                    // Unknown ids are skipped by their encoded size, so extra fields from a newer
                    // writer do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 8: {
                    text = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 7: {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 6: {
                    sixth = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 5: {
                    fifth = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    fourth = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 3: {
                    third = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    second = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 1: {
                    first = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from the ids: the string (id 8) comes first, then ids 1 to 4,
        // the boolean (id 7), then ids 5 and 6.
        return new zzpg(text, first, second, third, fourth, flag, fifth, sixth);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new zzpg[n];
    }
}
