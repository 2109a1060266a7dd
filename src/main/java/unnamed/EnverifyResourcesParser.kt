package unnamed

/** Reads the verify flow's texts map sent from JS, keyed by the field names; every text is required. */
class EnverifyResourcesParser(map: HashMap<String, String>) {
    val result = EnverifyResources(
        map.getValue("title"), map.getValue("ok"), map.getValue("yes"), map.getValue("no"),
        map.getValue("cancel"), map.getValue("cancelMessage"), map.getValue("errorMessage"),
        map.getValue("notFoundRM"), map.getValue("invalidIdentityCard"), map.getValue("retryAgainLater")
    )
}
