/*
 * Rebuilds a ConnectionTelemetryConfiguration from a SafeParcel-encoded Parcel. createFromParcel
 * reads the object header to learn where the object ends, loops over the fields up to that
 * position while dispatching on each field id, then checks that reading stopped exactly at the end
 * before building the object. newArray supplies typed arrays for Parcelable containers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigurationCreator
        implements
        Parcelable.Creator {

    @Override
    public final Object createFromParcel(
            final Parcel parcel) {
        // The returned end position bounds the loop; fields are read only while the parcel
        // position is below it.
        final int
            end =
            SafeParcelReader.validateObjectHeader(parcel);

        RootTelemetryConfiguration
            rootTelemetryConfiguration = null;


        int[]
            allowlist = null;


        int[]
            disallowlist = null;


        // A field absent from the parcel keeps its default: null for the root configuration and
        // both int lists, 0 for maxLogged and false for both booleans.
        int
            maxLogged = 0;

        boolean
            timingEnabled;
        char
            fieldId;
        boolean
            invocationEnabled = false;

        timingEnabled = invocationEnabled;
        while (parcel
                .dataPosition() < end) {
            int header =
                    parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which SafeParcel uses as the
            // field id; the full header is still passed to the readers so they can find the
            // field's size. For example, a header whose low 16 bits are 5 reaches case 5 and sets
            // maxLogged.
            fieldId = (char) header;

            switch (
                    fieldId) {

                case 1:

                    rootTelemetryConfiguration
                            =
                            (RootTelemetryConfiguration)
                                    SafeParcelReader
                                            .createParcelable(
                                                    parcel,
                                                    header,
                                                    RootTelemetryConfiguration
                                                            .CREATOR);
                    break;
                case 2:

                    invocationEnabled =
                            SafeParcelReader.readBoolean(parcel,
                                    header);
                    break;
                case 3:

                    timingEnabled =
                            SafeParcelReader.readBoolean(parcel,
                                    header);
                    break;
                case 4:

                    allowlist =
                            SafeParcelReader.createIntArray(parcel,
                                    header);
                    break;
                case 5:

                    maxLogged =
                            SafeParcelReader.readInt(parcel,
                                    header);
                    break;
                case 6:

                    disallowlist =
                            SafeParcelReader.createIntArray(parcel,
                                    header);
                    break;
                default:

                    // Unknown ids are skipped by their encoded size, so a parcel carrying extra
                    // fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel,
                            header);
                    break;
            }
        }
        // Throws if the loop did not end exactly at the end position, which marks the parcel as
        // malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);

        // Arguments are passed in field-id order, 1 through 6.
        ConnectionTelemetryConfiguration
            connectionTelemetryConfiguration =
            new ConnectionTelemetryConfiguration(
                    rootTelemetryConfiguration,
                    invocationEnabled,
                    timingEnabled,
                    allowlist,
                    maxLogged,
                    disallowlist);
        return connectionTelemetryConfiguration;
    }

    /**
     * Called by Parcelable containers to allocate an array of the requested length, all entries
     * null.
     */
    @Override
    public final Object[] newArray(int i) {
        ConnectionTelemetryConfiguration[]
            connectionTelemetryConfigurationArr =
            new ConnectionTelemetryConfiguration[i];

        return connectionTelemetryConfigurationArr;
    }
}
