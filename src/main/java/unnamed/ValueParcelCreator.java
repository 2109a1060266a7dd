/*
 * Creator that reads a safe-parcel object. It walks the field headers up to the object's end,
 * keeps field 1 as an int and skips every other field. It then checks that reading stopped exactly
 * at the end and wraps the int in a new instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpt;

/**
 * Creates {@link zzpt} instances from a parcel whose only field (id 1) is an int.
 */
public final class ValueParcelCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new zzpt[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays 0 when field 1 is absent; if field 1 repeats, the last value wins.
    int headerSize = 0;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Casting to char keeps the header's low 16 bits, which hold the field id; for example,
      // header 0x00040001 selects field 1.
      switch ((char) header) {
        case 1:
          headerSize = SafeParcelReader.readInt(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Throws if the reads overran the declared end of the object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzpt(headerSize);
  }
}
