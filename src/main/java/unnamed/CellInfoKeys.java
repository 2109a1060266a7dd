package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class CellInfoKeys {
    private CellInfoKeys() {
    }

    public static final HiddenValue<String> entryTitle = new HiddenValue<>("$CellInfoKeys.entryTitle$");
    public static final HiddenValue<String[]> filterTerms = new HiddenValue<>(new String[] {"$CellInfoKeys.filterTerms$"});
    public static final HiddenValue<String> AREA_CODE = new HiddenValue<>("$CellInfoKeys.AREA_CODE$");
    public static final HiddenValue<String> ASU_LEVEL = new HiddenValue<>("$CellInfoKeys.ASU_LEVEL$");
    public static final HiddenValue<String> CDMA = new HiddenValue<>("$CellInfoKeys.CDMA$");
    public static final HiddenValue<String> CELL_ID = new HiddenValue<>("$CellInfoKeys.CELL_ID$");
    public static final HiddenValue<String> GSM = new HiddenValue<>("$CellInfoKeys.GSM$");
    public static final HiddenValue<String> LTE = new HiddenValue<>("$CellInfoKeys.LTE$");
    public static final HiddenValue<String> MCC = new HiddenValue<>("$CellInfoKeys.MCC$");
    public static final HiddenValue<String> MNC = new HiddenValue<>("$CellInfoKeys.MNC$");
    public static final HiddenValue<String> NETWORK_TYPE = new HiddenValue<>("$CellInfoKeys.NETWORK_TYPE$");
    public static final HiddenValue<String> NR = new HiddenValue<>("$CellInfoKeys.NR$");
    public static final HiddenValue<String> PHYSICAL_CELL_ID = new HiddenValue<>("$CellInfoKeys.PHYSICAL_CELL_ID$");
    public static final HiddenValue<String> SIGNAL_DBM = new HiddenValue<>("$CellInfoKeys.SIGNAL_DBM$");
    public static final HiddenValue<String> SIGNAL_LEVEL = new HiddenValue<>("$CellInfoKeys.SIGNAL_LEVEL$");
    public static final HiddenValue<String> TDSCDMA = new HiddenValue<>("$CellInfoKeys.TDSCDMA$");
    public static final HiddenValue<String> TIMESTAMP = new HiddenValue<>("$CellInfoKeys.TIMESTAMP$");
    public static final HiddenValue<String> WCDMA = new HiddenValue<>("$CellInfoKeys.WCDMA$");
}
