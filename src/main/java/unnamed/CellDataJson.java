package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A cell's JSON in the fingerprint; fields not known are left out. */
public final class CellDataJson {
    public final CellData cell;

    public CellDataJson(CellData cell) {
        this.cell = cell;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("networkType", cell.networkType == null ? null : cell.networkType.name());
            json.put("timestamp", cell.timestamp);
            json.putOpt("dbm", cell.dbm);
            json.putOpt("mcc", cell.mcc);
            json.putOpt("mnc", cell.mnc);
            json.putOpt("areaCode", cell.areaCode);
            json.putOpt("basestationId", cell.basestationId);
            json.putOpt("cellId", cell.cellId);
            json.putOpt("networkId", cell.networkId);
            json.putOpt("systemId", cell.systemId);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
