package io.codevo.odea.sealmfa

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * What the SDK knows about the device and the app it runs in. SealMfa hands the application
 * context in through DeviceProbe before anything here is read; values that need it are empty until
 * then.
 */
object DeviceInfo : unnamed.CekProvider, unnamed.DeviceSettings, unnamed.DeviceInfoProvider {
    private const val PLAY_SERVICES = "com.google.android.gms"

    override val sdkInt: Int get() = Build.VERSION.SDK_INT
    /** Set by SealMfa's start: the context, and two flags the remote config may raise. */
    object DeviceProbe {
        @JvmField
        var appContext: Context? = null

        @JvmField
        var strictMode: Boolean = false

        @JvmField
        var extendedChecks: Boolean = false
    }

    /** The Android ID of this app's signing key and user, or empty text before the context is known. */
    @JvmField
    @SuppressLint("HardwareIds")
    val deviceId: Lazy<String> = lazy {
        DeviceProbe.appContext?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }.orEmpty()
    }

    /** The same Android ID, under the name the key attestation reads it by. */
    @JvmField
    val androidId: Lazy<String> = deviceId

    /** Whether Google Play services is installed and enabled. */
    @JvmField
    val playServicesAvailable: Lazy<Boolean> = lazy {
        DeviceProbe.appContext?.let { runCatching { it.packageManager.getApplicationInfo(PLAY_SERVICES, 0).enabled }.getOrNull() } ?: false
    }

    /** Google Play services' version code, 0 without it. */
    @JvmField
    val playServicesVersion: Lazy<Int> = lazy {
        DeviceProbe.appContext?.let { runCatching { it.packageManager.getPackageInfo(PLAY_SERVICES, 0).versionCode }.getOrNull() } ?: 0
    }

    /** The IMEI, or null where the app may not read it (every app from Android 10 on). */
    @JvmField
    @SuppressLint("MissingPermission", "HardwareIds")
    val imei: Lazy<String?> = lazy {
        (DeviceProbe.appContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.let { runCatching { it.imei }.getOrNull() }
    }

    @JvmField
    val kernelVersion: Lazy<String> = lazy { System.getProperty("os.version").orEmpty() }

    @JvmField
    val cpuAbi: Lazy<String> = lazy { Build.SUPPORTED_ABIS.firstOrNull().orEmpty() }

    @JvmField
    val locale: Lazy<String> = lazy { Locale.getDefault().toString() }

    /** The host app's version name, or empty text when it can't be read. */
    val appVersion: String
        get() = DeviceProbe.appContext?.let {
            runCatching { it.packageManager.getPackageInfo(it.packageName, 0).versionName }.getOrNull()
        }.orEmpty()

    val libraryVersion: String
        get() = SealMfa.getSdkVersion().toString()

    val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** The name of the network operator, or empty text without a context or telephony. */
    val carrier: String
        get() = (DeviceProbe.appContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.networkOperatorName.orEmpty()

    override fun getPackageName(): String = DeviceProbe.appContext?.packageName.orEmpty()

    override fun getAndroidId(): String = androidId.value

    /** The software key store's keys are protected by the Android ID, as the key generator's are. */
    override val keyStorePassword: String
        get() = getAndroidId()

    /** The JWS algorithms the SDK signs with, by their JOSE names (RS256 ... ES512). */
    fun supportedAlgorithms(): List<String> = JwsAlgorithm.values().map {
        JwsAlgorithm::class.java.getField(it.name).getAnnotation(kotlinx.serialization.SerialName::class.java)?.value ?: it.name
    }
}
