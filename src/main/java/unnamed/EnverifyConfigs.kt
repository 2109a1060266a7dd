package unnamed

/** Where the verify flow's SDK session is opened: init key, pinned certificate and back office. */
class EnverifyConfigs(val initKey: String?, val certificateHost: String, val backOfficeBaseUrl: String?)

/** Reads the configs map sent from JS; certificateHost is required. */
class EnverifyConfigsParser(map: HashMap<String, String>) {
    val result = EnverifyConfigs(map["initKey"], map.getValue("certificateHost"), map["backOfficeBaseUrl"])
}
