/*
 * Exposes the SealMfa SDK to React Native as the "SealBridge" module and lets the native side
 * repeat its setup. start saves the config key and year range in private shared preferences, then
 * initializes the SDK. startFromNative later reads those same values back and initializes again
 * without the JavaScript layer. Both paths build their configuration through createConfig, so the
 * hash algorithm, rule plugins and error listener match. setSystemTheme only switches the app-wide
 * night mode.
 */
package com.dratelix.odeabank.seal

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import io.codevo.odea.sealmfa.HashAlgorithm
import io.codevo.odea.sealmfa.SealMfa
import io.codevo.odea.sealmfa.exception.SealInitializationException

import unnamed.ValidationRules

class Seal(val reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {
    companion object {
        private const val KEY_CONFIG = "configKey"
        private const val KEY_FROM_YEAR = "fromYear"
        private const val KEY_TO_YEAR = "toYear"
        private const val PREF_NAME = "SealPrefs"

        @JvmStatic
        fun startFromNative(context: Context) {
            try {
                val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                // -1 marks a missing year, so a year actually stored as -1 is also treated as
                // absent.
                val configKey = prefs.getString(KEY_CONFIG, null)
                val fromYear = prefs.getInt(KEY_FROM_YEAR, -1)
                val toYear = prefs.getInt(KEY_TO_YEAR, -1)

                // Until start has saved all three values once, this call does nothing.
                if (configKey != null && fromYear != -1 && toYear != -1) {
                    SealMfa.init(createConfig(fromYear, toYear, context, configKey))
                }
            } catch (e: SealInitializationException) {
                Log.e("Seal", "Seal initialization failed in startFromNative", e)
            }
        }

        /**
         * The plugins are passed in this order, with the stored year range going to ValidDateRule.
         * The other rule arguments are fixed.
         */
        fun createConfig(fromYear: Int, toYear: Int, context: Context, configKey: String): SealMfa.Builder = SealMfa.Builder(context, configKey)
                .setHashAlgorithm(HashAlgorithm.SHA512)
                .setPlugins(ZeroStartRule(), ValidationRules.SpaceRule(6), ValidationRules.SpecialCharactersRule(3), ValidationRules.EmptyRule(3), ValidationRules.NoDuplicationRule(), ValidationRules.ValidDateRule(fromYear, toYear))
                .setDebug(true)
                .setErrorListener(SealLogger())
    }

    override fun getName(): String {
        return "SealBridge"
    }

    @ReactMethod
    fun setSystemTheme(theme: String) {
        // Any value other than exactly "dark" selects light mode.
        val mode = if (theme == "dark") AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    @ReactMethod
    fun start(configKey: String, fromYear: Int, toYear: Int, promise: Promise) {
        // Without a current activity nothing is saved and the promise is rejected.
        reactContext.currentActivity?.let{
            try {
                // apply() writes in the background, and the values are saved before init runs, so
                // they persist even when initialization then fails.
                reactContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putString(KEY_CONFIG, configKey)
                        .putInt(KEY_FROM_YEAR, fromYear)
                        .putInt(KEY_TO_YEAR, toYear)

                        .apply()

                SealMfa.init(createConfig(fromYear,toYear,reactContext.baseContext, configKey))
                promise.resolve(true)
            } catch (e: SealInitializationException) {
                promise.reject("seal_android_sdk_initialize_error", e)
            }
        } ?: promise.reject("seal_android_sdk_initialize_error", "No current activity")
    }
}
