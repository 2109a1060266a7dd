/*
 * Rebuilds a zze from a safe-parcel by reading field 2 as an int and field 3 as a string array,
 * skipping other fields, and passing both to its constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zze;

public final class VisionBarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Typed array so callers receive zze[] rather than Object[].
        return new zze[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int headerSize = SafeParcelReader.validateObjectHeader(in);
        String[] strArr = null;
        int i = 0;
        // Fields may come in any order; a missing one leaves i at 0 or strArr null, and a repeated
        // one keeps its last value.
        while (in.dataPosition() < headerSize) {
            int type = in.readInt();
            switch ((char) type) {
                case 2:
                    i = SafeParcelReader.readInt(in, type);
                    break;
                case 3:
                    strArr = SafeParcelReader.createStringArray(in, type);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, type);
                    break;
            }
        }
        // Throws if the loop ended anywhere other than the recorded end position.
        SafeParcelReader.ensureAtEnd(in, headerSize);
        return new zze(i, strArr);
    }
}
