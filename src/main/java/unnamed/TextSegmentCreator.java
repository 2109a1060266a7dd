/*
 * Rebuilds a zzpi from a parcel by reading tagged fields up to the end position given in the
 * object header, then passes the string, rectangle, point list and two floats to its constructor.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpi;

import java.util.ArrayList;

public final class TextSegmentCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzpi[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Validates the header and returns the absolute position where this object's data ends.
        int y = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        Rect rect = null;
        ArrayList arrayList = null;
        float f = 0.0f;
        float f2 = 0.0f;
        while (parcel.dataPosition() < y) {
            int i = parcel.readInt();
            // The low 16 bits of each field header are the field id; the full header goes to the
            // reader so it can find the field's length. Ids that never appear keep their null or
            // 0.0 defaults.
            switch (i & 65535) {
                case 1:
                    str = SafeParcelReader.createString(parcel, i);
                    break;
                case 2:
                    rect = SafeParcelReader.createParcelable(parcel, i, Rect.CREATOR);
                    break;
                case 3:
                    arrayList = SafeParcelReader.createTypedList(parcel, i, Point.CREATOR);
                    break;
                case 4:
                    f = SafeParcelReader.readFloat(parcel, i);
                    break;
                case 5:
                    f2 = SafeParcelReader.readFloat(parcel, i);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, y);
        return new zzpi(str, rect, arrayList, f, f2);
    }
}
