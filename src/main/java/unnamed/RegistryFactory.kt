package unnamed

import io.codevo.odea.sealmfa.DeviceInfo
import io.codevo.odea.sealmfa.StorageType
import java.io.File

/**
 * Opens the owner store's file storages in the app's files directory: FILE by its name, and
 * FILE_WITH_PARENT by a parent directory and a name. Null before the SDK has a context.
 */
object RegistryFactory {
    fun create(type: StorageType, vararg names: String): FileStorage? {
        val base = DeviceInfo.DeviceProbe.appContext?.filesDir ?: return null
        return when (type) {
            StorageType.FILE -> FileStorage(File(base, names[0]))
            StorageType.FILE_WITH_PARENT -> FileStorage(File(File(base, names[0]), names[1]))
        }
    }
}
