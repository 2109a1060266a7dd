package unnamed;

/** The Wi-Fi connection a fingerprint reports. */
public final class WifiDetails {
    public Integer rssi;
    public String ipAddress;
    public String ssid;
    public String bssid;
}
