package unnamed;

import io.codevo.odea.octopus.internal.NetworkType2;

/** One cell the device sees, as the cell fingerprint reports it (null: not known for this cell type). */
public final class CellData {
    public NetworkType2 networkType;
    public long timestamp;
    public Integer dbm;
    public Integer mcc;
    public Integer mnc;
    public Integer areaCode;
    public Integer basestationId;
    public Long cellId;
    public Integer networkId;
    public Integer systemId;
}
