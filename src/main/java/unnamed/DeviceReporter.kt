/*
 * Builds two messages about the current device. buildDeviceInfo reports brand, model, an id and OS
 * name/version. buildSecurityReport combines a debugger check, emulator heuristics, a RootBeer
 * root check, a port probe run on a separate thread, a scan of the process memory map, a match
 * against enabled input methods and RootBeer's dangerous-app check. deviceId, when set, overrides
 * the id derived from the context. sessionStore backs isSessionValid.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Debug
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.ui.LibraryNameCollector
import com.dradeno.dokatrust.ui.PortProbeTask
import com.google.protobuf.UninitializedMessageException
import com.scottyab.rootbeer.RootBeer
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import x.ActivationCertificate
import x.ActivationDevice
import x.OsInfo

abstract class DeviceReporter(val context: Context) {

    var settings: KeystoreManager? = null
    val trustManager: DokaTrustManager = DokaTrustManager.getInstance()
    var deviceId: String? = null
    var sessionStore: SecurePrefs? = SecurePrefs.getInstance(context)

    init {
        if (context is ContextWrapper) {
            if (context is Activity) {
            }
        }
    }

    fun buildDeviceInfo(): ActivationCertificate {
        val certificateBuilder = ActivationCertificate.DEFAULT_INSTANCE.toBuilder()
        certificateBuilder.brand = Build.BRAND
        // Every setter is followed by OR-ing a presence bit into bitField and calling onChanged.
        // Here the bits are: deviceId 1, brand 2, model 4, osInfo 8.
        certificateBuilder.bitField = certificateBuilder.bitField or 2
        certificateBuilder.onChanged()
        certificateBuilder.model = Build.MODEL
        certificateBuilder.bitField = certificateBuilder.bitField or 4
        certificateBuilder.onChanged()
        certificateBuilder.deviceId = deviceId ?: Delayer.getDeviceId(context)
        certificateBuilder.bitField = certificateBuilder.bitField or 1
        certificateBuilder.onChanged()

        val osInfoBuilder = OsInfo.DEFAULT_INSTANCE.toBuilder()
        osInfoBuilder.osName = "Android"
        osInfoBuilder.bitField = osInfoBuilder.bitField or 1
        osInfoBuilder.onChanged()
        osInfoBuilder.osVersion = Build.VERSION.RELEASE
        osInfoBuilder.bitField = osInfoBuilder.bitField or 2
        osInfoBuilder.onChanged()

        // With no nested field builder, the built OsInfo is assigned directly; otherwise it is
        // handed to that builder so both stay in step.
        val osFieldBuilder = certificateBuilder.osInfoFieldBuilder
        if (osFieldBuilder == null) {
            certificateBuilder.osInfo = osInfoBuilder.build()
        } else {
            osFieldBuilder.setMessage(osInfoBuilder.build())
        }
        certificateBuilder.bitField = certificateBuilder.bitField or 8
        certificateBuilder.onChanged()

        // buildPartial does not validate, so the explicit isInitialized check throws
        // UninitializedMessageException, naming "certificate", when required fields are absent.
        val certificate = certificateBuilder.buildPartial()
        if (!certificate.isInitialized) {
            throw UninitializedMessageException(listOf("certificate"))
        }
        return certificate
    }

    /**
     * Unwraps ContextWrapper base contexts until one is an ActivityHost. If the chain reaches a
     * context that is neither, the cast throws ClassCastException.
     */
    fun getActivity(): ActivityHost {
        var ctx = context
        while (ctx !is ActivityHost) {
            ctx = (ctx as ContextWrapper).baseContext
        }
        return ctx as ActivityHost
    }

    fun buildSecurityReport(): ActivationDevice {
        val rootBeer = RootBeer(context)

        val isDebugger = Debug.isDebuggerConnected()

        // A single matching heuristic is enough to flag an emulator.
        val isEmulator = listOf(
            Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"),
            Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown"),
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"),
            Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86"),
            Build.MANUFACTURER.contains("Genymotion"),
            Build.PRODUCT.contains("sdk_google") || Build.PRODUCT.contains("google_sdk") ||
                    Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("sdk_x86") ||
                    Build.PRODUCT.contains("sdk_gphone64_arm64") || Build.PRODUCT.contains("vbox86p") ||
                    Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator")
        ).any { it }

        val isRooted = rootBeer.isRooted


        // The BooleanRef and latch are shared with PortProbeTask on a TaskThread. The flag is read
        // only after the latch opens, or after an interrupt, in which case it keeps whatever value
        // it holds at that moment (false unless the task set it).
        val foundSuspiciousPort = run {
            val portFound = Ref.BooleanRef()
            val latch = CountDownLatch(1)
            TaskThread(PortProbeTask(portFound, latch)).start()

            try {
                latch.await() // wait for the thread to finish
            } catch (e: InterruptedException) {
                // ignore
            }

            portFound.element
        }


        // the memory maps are only scanned for hooking libraries when the probe found nothing
        val foundFrida = foundSuspiciousPort || run {
            // The set starts with one empty-string entry. LibraryNameCollector receives each line
            // of this process's maps file along with the counter, last-entry holder and set. Any
            // entry containing "XposedBridge.jar", "frida" or "LIBFRIDA" is logged via Log.wtf and
            // marks the device as hooked. Any exception while reading or scanning yields false.
            val maps = mutableSetOf("")
            val file = File("/proc/${android.os.Process.myPid()}/maps")
            val lineCount = Ref.IntRef()
            val lastEntry = Ref.ObjectRef<String>()
            try {
                file.forEachLine(Charsets.UTF_8, LibraryNameCollector(lineCount, lastEntry, maps))
                maps.any { line ->
                    when {
                        "XposedBridge.jar" in line -> {
                            Log.wtf("HookDetection", "$line" + "Xposed JAR found: ")
                            true
                        }
                        "frida" in line || "LIBFRIDA" in line -> {
                            Log.wtf("Frida Detection: ", "$line" + "Frida Artifact Found : ")
                            true
                        }
                        else -> false
                    }
                }
            } catch (e: Exception) {
                false
            }
        }

        // The !! requires the input method service to exist. Each enabled IME id is split on ':'
        // and every piece is tested, so "com.touchtype.swiftkey/.X" matches by substring, while
        // the Latin entry must match exactly.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val isSwiftKeyRunning = inputMethodManager!!.enabledInputMethodList.any { iMEI ->
            iMEI.id.split(":").any { id ->
                id == "com.android.inputmethod.latin.Latin" ||
                        id.contains("com.touchtype.swiftkey") ||
                        id.contains("com.sec.android.inputmethod") ||
                        id.contains("com.gamelounge.chroomakeyboard") ||
                        id.contains("ch.icoaching.typewise") ||
                        id.contains("com.syntellia.fleksy.keyboard") ||
                        id.contains("com.grammarly.android.keyboard")
            }
        }

        // Presence bits here are: rooted 1, debuggerConnected 2, emulator 4, dangerousApps 8,
        // hooked 0x10, customKeyboard 0x20. The order of the setters does not affect the resulting
        // bitField.
        val deviceBuilder = ActivationDevice.DEFAULT_INSTANCE.toBuilder()
        deviceBuilder.debuggerConnected = isDebugger
        deviceBuilder.bitField = deviceBuilder.bitField or 2
        deviceBuilder.onChanged()
        deviceBuilder.emulator = isEmulator
        deviceBuilder.bitField = deviceBuilder.bitField or 4
        deviceBuilder.onChanged()
        deviceBuilder.rooted = isRooted
        deviceBuilder.bitField = deviceBuilder.bitField or 1
        deviceBuilder.onChanged()
        deviceBuilder.hooked = foundFrida
        deviceBuilder.bitField = deviceBuilder.bitField or 0x10
        deviceBuilder.onChanged()
        deviceBuilder.customKeyboard = isSwiftKeyRunning
        deviceBuilder.bitField = deviceBuilder.bitField or 0x20
        deviceBuilder.onChanged()
        deviceBuilder.dangerousApps = rootBeer.detectPotentiallyDangerousApps()
        deviceBuilder.bitField = deviceBuilder.bitField or 8
        deviceBuilder.onChanged()

        // As with the certificate, an incomplete message throws rather than being returned.
        val report = deviceBuilder.buildPartial()
        if (!report.isInitialized) {
            throw UninitializedMessageException(listOf("report"))
        }
        return report
    }


    /**
     * True only when a record loads and its token, encryption key, device key and user id are all
     * non-empty. A null store or a null record turns each safe call into null, which counts as
     * empty and gives false.
     */
    fun isSessionValid(userSession: String): Boolean {
        val cached = sessionStore?.load(userSession)
        return try {
            !cached?.sessionToken.isNullOrEmpty() &&
                    !cached?.encryptionKey.isNullOrEmpty() &&
                    !cached?.deviceKey.isNullOrEmpty() &&
                    !cached?.userId.isNullOrEmpty()
        } catch (e: Exception) {
            false
        }
    }
}
