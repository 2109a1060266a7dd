package unnamed

/**
 * A pending owner activation: the owner id, and the certificate chain attached when it completes.
 */
class StorageCallback @JvmOverloads constructor(@JvmField val ownerId: String, @JvmField var certificateChain: String? = null) {
    fun getId(): String = ownerId

    fun attach(chain: String) {
        certificateChain = chain
    }
}
