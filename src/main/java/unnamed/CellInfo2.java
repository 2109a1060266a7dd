package unnamed;

import io.codevo.odea.octopus.internal.NetworkType2;

/** One cell as CellInfoJsonBuilder writes it. */
public final class CellInfo2 {
    public NetworkType2 networkType;
    public Long cellId;
    public Integer mcc;
    public Integer mnc;
    public Integer areaCode;
    public Integer physicalCellId;
    public Long timestamp;
    public Integer signalDbm;
    public Integer asuLevel;
    public Integer signalLevel;
}
