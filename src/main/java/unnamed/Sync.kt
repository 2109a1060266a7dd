package unnamed

import android.content.SharedPreferences
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Waits for the owner store's queued preference writes: flush commits an empty edit on each
 * registered file, which returns once the writes before it are on disk.
 */
class Sync private constructor() {
    private val files = CopyOnWriteArrayList<SharedPreferences>()

    fun register(prefs: SharedPreferences) {
        if (!files.contains(prefs)) files.add(prefs)
    }

    fun flush() {
        for (prefs in files) prefs.edit().commit()
    }

    companion object {
        private val instance = Sync()

        @JvmStatic
        fun getInstance(): Sync = instance
    }
}
