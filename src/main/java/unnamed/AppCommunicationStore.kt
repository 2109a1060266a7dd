package unnamed

import com.lanranex.evamsdk.model.AppCommunication

/**
 * Holds the in-app communication list last fetched by the Evam SDK (with its configuration and
 * blocked events), and the access token the server last accepted.
 */
object AppCommunicationStore {
    @Volatile
    private var data: AppCommunication? = null

    @Volatile
    var accessToken: String? = null

    val instance: AppCommunicationStore
        get() = this

    @JvmStatic
    fun getData(): AppCommunication? = data

    @JvmStatic
    fun setData(value: AppCommunication?) {
        data = value
    }
}
