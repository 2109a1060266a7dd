package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String text = null;

        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        int fourthValue = 0;
        int thirdValue = 0;
        // Fields are read until the parcel position reaches end. A field that is absent keeps its
        // default: false, null, 0 or 0.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which select the field id.
            switch ((char) header) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourthValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids other than 1 to 4 go here, so newer fields do not stop the loop.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the ids: text is id 2, thirdValue id 3, fourthValue id 4
        // and flag id 1.
        return new zzq(text, thirdValue, fourthValue, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzq[i];
    }
}
