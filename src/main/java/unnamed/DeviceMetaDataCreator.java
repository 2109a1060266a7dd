/*
 * Rebuilds a DeviceMetaData from a SafeParcel-encoded parcel. The object header gives the end
 * position, then the loop reads one field header at a time. Field ids 1 to 4 go to an int, a
 * boolean, a long and a boolean; any other id is skipped. Fields missing from the parcel keep
 * their zero or false starting values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceMetaDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        long longValue = 0;
        boolean flag = false;
        boolean otherFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            int fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            // Skipping by the header's encoded size keeps the loop aligned on the
                            // next field header.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            otherFlag = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        longValue = SafeParcelReader.readLong(parcel, header);
                    }
                } else {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the end recorded from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DeviceMetaData(versionCode, longValue, flag, otherFlag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Typed array, so callers get DeviceMetaData elements rather than plain Objects.
        return new DeviceMetaData[size];
    }
}
