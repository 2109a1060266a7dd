/*
 * Gives React Native a fixed setup picked by type. Type 0 registers only the Lottie animation view
 * manager and no native modules; any other value registers only the sound player module and no
 * view managers.
 */
package unnamed

import com.airbnb.android.react.lottie.LottieAnimationViewManager
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.johnsonsu.rnsoundplayer.RNSoundPlayerModule

import java.util.Arrays
import java.util.Collections

class ReactPackageImpl(
    val type: Int,
) : ReactPackageProvider {
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return when (type) {
            0 -> listOf(LottieAnimationViewManager())
            else -> Collections.emptyList()
        }
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Non-zero types get a new RNSoundPlayerModule bound to reactContext on every call.
        return when (type) {
            0 -> emptyList()
            else -> Arrays.asList<NativeModule>(RNSoundPlayerModule(reactContext))
        }
    }
}
