/*
 * Converts geofence id arrays to and from one string by appending -;- after every id. For example,
 * ids a and b become a-;-b-;-, which splits back to a and b because String.split drops the
 * trailing empty piece. Null or empty input becomes null in both directions, and an id that itself
 * contains -;- comes back split.
 */
package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.Transformer;

final class GeofenceIdsTransformer implements Transformer {

    @Override
    public final Object from(final Object serializedIds) {
        return TextUtils.isEmpty((String) serializedIds) ? null : ((String) serializedIds).split("-;-");
    }

    @Override
    public final Object to(final Object geofenceIds) {
        if (geofenceIds == null || ((String[]) geofenceIds).length == 0) {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder();
        for (String geofenceId : (String[]) geofenceIds) {
            stringBuilder.append(geofenceId);
            stringBuilder.append("-;-");
        }
        return stringBuilder.toString();
    }

}
