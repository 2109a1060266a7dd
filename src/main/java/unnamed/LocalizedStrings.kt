package unnamed

class LocalizedStrings(localizedStrings: HashMap<String, String>) {
    /**
     * These values are read from the map. A missing key throws NoSuchElementException when strings
     * is built during construction.
     */
    private val title: String by localizedStrings
    private val ok: String by localizedStrings
    private val yes: String by localizedStrings
    private val no: String by localizedStrings
    private val cancel: String by localizedStrings
    private val cancelMessage: String by localizedStrings
    private val errorMessage: String by localizedStrings
    
    /**
     * Built once at construction, so later changes to the map are not picked up. The first three
     * keys fall back to "" when absent.
     */
    val strings = EnverifyResources(
        notFoundRM = localizedStrings["notFoundRM"] ?: "",
        invalidIdentityCard = localizedStrings["invalidIdentityCard"] ?: "",
        retryAgainLater = localizedStrings["retryAgainLater"] ?: "",
        title = title,
        ok = ok,
        yes = yes,
        no = no,
        cancel = cancel,
        cancelMessage = cancelMessage,
        errorMessage = errorMessage,
    )
    
}
