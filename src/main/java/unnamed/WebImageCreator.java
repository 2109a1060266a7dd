package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a WebImage from a parcel. Fields 1–4 are version, uri, width and height, in any order.
 */
public final class WebImageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int width = 0;
        Uri uri = null;
        int height = 0;
        // validate is the end position of this object's data; reading stops there.
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch ((char) readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 3:
                    width = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    height = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // Unknown field ids are passed on, so fields added later don't break reading.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        // Absent fields stay 0 or null.
        return new WebImage(versionCode, uri, width, height);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WebImage[size];
    }
}
