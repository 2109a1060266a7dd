/*
 * Rebuilds a StreetViewSource from a safe-parcel: it checks the object header, reads fields up to
 * the recorded end position and keeps only the integer in field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewSourceCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StreetViewSource[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int headerSize = SafeParcelReader.validateObjectHeader(in);
        int i = 0;
        while (in.dataPosition() < headerSize) {
            int type = in.readInt();
            // The char cast keeps the header's low 16 bits as the field id. Unknown ids are
            // skipped, so parcels with extra fields still parse, and i stays 0 when field 2 is
            // absent.
            switch ((char) type) {
                case 2:
                    i = SafeParcelReader.readInt(in, type);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, type);
                    break;
            }
        }
        // Fails if the reads did not stop exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(in, headerSize);
        return new StreetViewSource(i);
    }
}
