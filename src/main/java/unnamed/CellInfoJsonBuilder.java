/*
 * Turns one CellInfo2 record into a JsonPayload of flat key/value pairs, with every key taken from
 * CellInfoKeys. The network type is mapped to its own CellInfoKeys string. The cell id, country
 * and network codes, area code, physical cell id, timestamp and signal readings are copied across
 * as held. Each put sits in its own try block, so a JSONException on one field does not stop the
 * others from being written.
 */
package unnamed;

import io.codevo.odea.octopus.internal.NetworkType2;

import org.json.JSONException;

public final class CellInfoJsonBuilder extends JsonProvider {
    public final CellInfo2 cellInfo;

    public CellInfoJsonBuilder(CellInfo2 cellInfo) {
        this.cellInfo = cellInfo;
    }

    @Override
    public final JsonPayload toJson() {
        JsonPayload payload = new JsonPayload();
        // Stays null for a missing network type or for any enum constant without a case here, and
        // that null is what gets put under NETWORK_TYPE.
        String key;
        NetworkType2 networkType = this.cellInfo.networkType;
        if (networkType != null) {
            switch (networkType) {
                case CDMA:
                    key = (String) CellInfoKeys.CDMA.get();
                    break;
                case GSM:
                    key = (String) CellInfoKeys.GSM.get();
                    break;
                case LTE:
                    key = (String) CellInfoKeys.LTE.get();
                    break;
                case NR:
                    key = (String) CellInfoKeys.NR.get();
                    break;
                case TDSCDMA:
                    key = (String) CellInfoKeys.TDSCDMA.get();
                    break;
                case WCDMA:
                    key = (String) CellInfoKeys.WCDMA.get();
                    break;
                default:
                    key = null;
            }
        } else {
            key = null;
        }

        try {
            // The mapped type string is stored as the value here, not used as a key, so the
            // payload carries the CellInfoKeys string for the type.
            payload.put((String) CellInfoKeys.NETWORK_TYPE.get(), key);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            payload.put((String) CellInfoKeys.CELL_ID.get(), this.cellInfo.cellId);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            payload.put((String) CellInfoKeys.MCC.get(), this.cellInfo.mcc);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            payload.put((String) CellInfoKeys.MNC.get(), this.cellInfo.mnc);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            payload.put((String) CellInfoKeys.AREA_CODE.get(), this.cellInfo.areaCode);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            payload.put((String) CellInfoKeys.PHYSICAL_CELL_ID.get(), this.cellInfo.physicalCellId);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            // The timestamp is written exactly as cellInfo holds it, with no conversion.
            payload.put((String) CellInfoKeys.TIMESTAMP.get(), this.cellInfo.timestamp);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            payload.put((String) CellInfoKeys.SIGNAL_DBM.get(), this.cellInfo.signalDbm);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            payload.put((String) CellInfoKeys.ASU_LEVEL.get(), this.cellInfo.asuLevel);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        try {
            payload.put((String) CellInfoKeys.SIGNAL_LEVEL.get(), this.cellInfo.signalLevel);
        } catch (JSONException exception) {
            // Ignore this bro
        }
        // The payload is returned even if some puts failed, holding whichever fields succeeded.
        return payload;
    }
}
