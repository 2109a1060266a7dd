package unnamed;

/** What OtpProvider reads of an activated token: its status, serial, password rules and slots. */
public final class DeviceInfo {
    public final int errorCode;
    public int status;
    public String serialNumber;
    public int passwordMin;
    public int passwordMax;
    public byte passwordFatal;
    public byte passwordFatalCounter;
    public byte reactivationFatal;
    public byte reactivationFatalCounter;
    public long utcTime;
    public OtpEntry[] entries;

    public DeviceInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public DeviceInfo(Exception e) {
        this(OperationResult.INTERNAL_ERROR);
    }

    /** One slot: its last use (seconds), time step, authentication mode and counter. */
    public static final class OtpEntry {
        public long timestamp;
        public int timeStep;
        public String authenticationMode;
        public byte cryptoAppNumber;
        public boolean eventBased;
        public boolean timeBased;
        public long eventCounter;
    }
}
