package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The Wi-Fi connection as the fingerprint's map; fields not read are left out. */
public final class WifiInfoMapper {
    public final WifiDetails details;

    public WifiInfoMapper(WifiDetails details) {
        this.details = details;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        putIfSet(map, "rssi", details.rssi);
        putIfSet(map, "ip", details.ipAddress);
        putIfSet(map, "ssid", details.ssid);
        putIfSet(map, "bssid", details.bssid);
        return map;
    }

    private static void putIfSet(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
