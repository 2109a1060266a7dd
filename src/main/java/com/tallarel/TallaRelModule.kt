/*
 * Bridges a React Native JavaScript layer to the SealMfa SDK. Each @ReactMethod reads a
 * ReadableMap, copies its string extras, headers and trace fields into an SDK parameter object,
 * and starts an SDK flow whose callbacks are turned back into maps for JavaScript. Flow state is
 * shared through one SealContext fetched under the key "default": result callbacks that JavaScript
 * registers beforehand, plus the latest PinHandler, ConfirmationHandler and TransactionDetails.
 * PIN entry is a round trip: a pin-request map goes out to JavaScript, and the answer comes back
 * through onPinAcquired. NFC reads during transaction authorization depend on a stored TagHandler,
 * Android reader mode tied to the host lifecycle, and NFC_READ_STATE events.
 */
package com.tallarel

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.util.Log

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import io.codevo.odea.sealmfa.DeviceOwner
import io.codevo.odea.sealmfa.DeviceTokenSource
import io.codevo.odea.sealmfa.SealMfa
import io.codevo.odea.sealmfa.exception.DocumentNotDownloadedException
import io.codevo.odea.sealmfa.exception.SealActivationException
import io.codevo.odea.sealmfa.exception.SealAuthorizationException
import io.codevo.odea.sealmfa.exception.SealChangePinException
import io.codevo.odea.sealmfa.exception.SealForgotPinException
import io.codevo.odea.sealmfa.exception.SealLoginException
import io.codevo.odea.sealmfa.nfc.NFCReadState
import io.codevo.odea.sealmfa.pin.PinRequestType
import io.codevo.odea.sealmfa.pin.PinStatus
import io.codevo.odea.sealmfa.pin.UserPin

import unnamed.ActivationParams
import unnamed.ActivationResult
import unnamed.AuthorizationResult
import unnamed.CaptchaAnswer
import unnamed.CaptchaChallenge
import unnamed.ChangePinParams
import unnamed.ChangePinResult
import unnamed.ConfirmationHandler
import unnamed.ForgotPinParams
import unnamed.ForgotPinResult
import unnamed.LoginParams
import unnamed.NfcReadStateListener
import unnamed.PendingTransactionParams
import unnamed.PinHandler
import unnamed.PinRequestParams
import unnamed.PinStatusResult
import unnamed.PushHandlingResult
import unnamed.SanityCheckParams
import unnamed.SanityCheckResult
import unnamed.SealContext
import unnamed.SealLoginResult
import unnamed.TagHandler
import unnamed.TransactionAuthorizationParams
import unnamed.TransactionDetails

/**
 * One instance receives bridge calls, host lifecycle changes, discovered NFC tags and NFC read
 * progress. This is why it implements LifecycleEventListener, NfcReadStateListener and
 * NfcAdapter.ReaderCallback together.
 */
class TallaRelModule(private var reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext), LifecycleEventListener, NfcReadStateListener, NfcAdapter.ReaderCallback {
  /**
   * Holds contexts keyed by name, but every lookup in this class uses "default". At runtime all
   * flows therefore read and overwrite the same handlers, callbacks and transaction.
   */
  private val sealCtxMap: HashMap<String, SealContext> = hashMapOf()

  // NFC-related properties
  private var nfcAdapter: NfcAdapter? = null
  /**
   * Set only by the NFC-parameters callback of authorizeTransactionWithNFC. While it is null,
   * enableNfcReaderMode does nothing and onTagDiscovered ignores tags. stopNfc, stopNfcWithError
   * and skipNfc set it back to null.
   */
  private var tagHandler: TagHandler? = null
  /**
   * Enum name of the document type from the latest NFC request. onRead copies it into success
   * events, and it is cleared together with tagHandler.
   */
  private var currentDocumentType: String? = null

  init {
    // Registration is what makes onHostResume, onHostPause and onHostDestroy fire, so reader mode
    // follows the foreground activity.
    this.reactContext.addLifecycleEventListener(this)
  }

  /**
   * Creates a SealContext on first use of a name and caches it. Later calls with the same name
   * return the same instance, so a handler stored by an SDK callback is seen by a later bridge
   * call such as onPinAcquired.
   */
  private fun getCtx(ctxName: String): SealContext {
    var ctx = sealCtxMap[ctxName]
    if (ctx == null) {
      ctx = SealContext()
      sealCtxMap[ctxName] = ctx
    }
    return ctx
  }

  override fun getName(): String {
    // JavaScript finds this module by the NAME constant from the companion object.
    return NAME
  }

  /**
   * Empty on purpose: the JavaScript event emitter calls it, and events are emitted through
   * sendEvent whatever the listener count.
   */
  @ReactMethod
  fun addListener(eventName: String) {}

  /**
   * Empty counterpart of addListener, also called by the JavaScript event emitter.
   */
  @ReactMethod
  fun removeListeners(count: Int?) {}

  /**
   * Emits through RCTDeviceEventEmitter to JavaScript listeners subscribed to eventName. Only
   * onRead uses it, with "NFC_READ_STATE".
   */
  private fun sendEvent(context: ReactContext, eventName: String, params: Any?) {
    context
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }

  /**
   * Turns an SDK error code string into the symbolic name sent as error.message, while the raw
   * code travels separately as error.code. Codes are matched as exact strings. For example, "3000"
   * yields "LOGIN_ERROR" and "-1" yields "TIMEOUT", while null or an unlisted code such as "9999"
   * falls through to "GENERAL_ERROR".
   */
  private fun getErrorMessageFromCode(code: String?): String {
    return when (code) {
      "-1" -> "TIMEOUT"
      "0000" -> "TLS_ERROR"
      "0001" -> "SECURITY_ERROR"
      "0002" -> "UNKNOWN_RESPONSE"
      "0003" -> "MISSING_ARGUMENTS"
      "0004" -> "NO_DEFAULT_DEVICE_OWNER"
      "0005" -> "PIN_VERIFICATION_ERROR"
      "0006" -> "CONNECTION_ERROR"
      "0007" -> "CLIENT_AUTH_ERROR"
      "0008" -> "MISSING_IMPLEMENTATION"
      "0009" -> "DEVICE_CHECK_FAILED"
      "0010" -> "TIMESTAMP_NOT_RECENT"
      "0011" -> "AUTHORIZATION_OBSOLETE"
      "0012" -> "OCTOPUS_NETWORK_ERROR"
      "1000" -> "FINALIZATION_ERROR"
      "1001" -> "ACTIVATION_ERROR"
      "1002" -> "INVALID_ACTIVATION_TOKEN"
      "1003" -> "ACTIVATION_INITIATION_FAILED"
      "1004" -> "MISSING_TLS_PAYLOAD"
      "1005" -> "CREATE_KEY_PAIR_ERROR"
      "1006" -> "INSECURE_KEY"
      "2000" -> "AUTHORIZATION_WITHOUT_OWNER"
      "2001" -> "NO_PENDING_TRANSACTION"
      "2002" -> "PENDING_TRANSACTION_ERROR"
      "2003" -> "AUTHORIZATION_CANCELLED"
      "2004" -> "AUTHORIZATION_FAILED"
      "2005" -> "NO_CORRESPONDING_FLOW"
      "2006" -> "REQUIRED_DOCUMENT_NOT_SIGNED"
      "2007" -> "REJECTION_FAILED"
      "2008" -> "DOCUMENT_DOWNLOAD_ERROR"
      "2009" -> "MISSING_CONFIRMATION_ARGS"
      "3000" -> "LOGIN_ERROR"
      "3001" -> "PIN_UPDATE_FAILED"
      "3002" -> "BEGIN_LOGIN_ERROR"
      "4000" -> "INVALID_PIN_UPDATE_TOKEN"
      "4001" -> "FORGOT_PIN_ERROR"
      "5000" -> "BEGIN_AUTH_FLOW_FAILED"
      "5001" -> "PIN_CHANGE_FAILED"
      "6000" -> "SYNCHRONIZATION_ERROR"
      else -> "GENERAL_ERROR"
    }
  }

  /**
   * Builds LoginParams from the map and starts the storage login. The prompter callback receives
   * each PIN request. The final result does not go to an argument: it goes to the callback stored
   * earlier by registerLoginResultCallback.
   */
  @ReactMethod
  fun login(loginParams: ReadableMap, pinPrompterCallback: Callback) {
    val loginParamsInternal = LoginParams()

    // userId is optional; when it is absent, setUserId is not called.
    val userId = loginParams.getString("userId")
    if (userId != null) {
      loginParamsInternal.setUserId(userId)
    }

    // Every request-extra value is cast to String. A number or boolean value makes the cast throw
    // here, before the SDK is called, and login has no catch for it. An empty map skips
    // setRequestExtras.
    val requestExtras = loginParams.getMap("requestExtras")?.toHashMap()
    if (requestExtras != null && requestExtras.isNotEmpty()) {
      loginParamsInternal.setRequestExtras(requestExtras.mapValues { it.value as String })
    }

    val headers = loginParams.getMap("headers")
    if (headers != null) {
      // Only entries whose bridge type is String are copied, so numeric or nested header values
      // are dropped silently. The !! on getString relies on that type check.
      val iterator = headers.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (headers.getType(key) == ReadableType.String) {
          val value = headers.getString(key)!!
          loginParamsInternal.addHeader(key, value)
        }
      }
    }

    val traceId = loginParams.getString("traceId")
    if (traceId != null) {
      loginParamsInternal.setTraceId(traceId)
    }

    // traceState gets the same string-only filter, but entries are written straight into the
    // parameter object's mutable map rather than through a setter.
    val traceState = loginParams.getMap("traceState")
    if (traceState != null) {
      val iterator = traceState.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (traceState.getType(key) == ReadableType.String) {
          loginParamsInternal.traceState[key] = traceState.getString(key)!!
        }
      }
    }

    // The lambdas adapt the SDK callbacks to this module. The captured pinPrompterCallback is used
    // for PIN prompts, and the result is routed through the shared context.
    SealMfa.getStorage().login(
      loginParamsInternal,
      { pinRequestParams, pinHandler -> onLoginLoginPinRequest(pinPrompterCallback, pinRequestParams, pinHandler) },
      { loginResult -> onLoginResult(loginResult) }
    )
  }

  /**
   * Converts a PIN request into {pinRequestType, remainingTime, responseExtras when non-empty}. It
   * stores the handler that onPinAcquired will answer.
   */
  private fun onLoginLoginPinRequest(
    pinPrompterCallback: Callback,
    pinRequestParams: PinRequestParams,
    pinHandler: PinHandler
  ) {
    val map = Arguments.createMap()
    map.putString("pinRequestType", pinRequestParams.pinRequestType.name)
    // A null remainingTime becomes 0, and the Long is narrowed with toInt because the bridge map
    // has no long type. For example, null gives 0 and 30L gives 30.
    map.putInt("remainingTime", (pinRequestParams.remainingTime ?: 0.toLong()).toInt())
    pinRequestParams.responseExtras.takeIf { it.isNotEmpty() }?.let { extras ->
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        extras.forEach { (k, v) -> m.putString(k, v) }
      })
    }
    // The handler is stored before JavaScript is told, so an onPinAcquired call made in response
    // finds it. It replaces any handler left by an earlier request.
    getCtx("default").pinHandler = pinHandler
    // In login and activate only, PIN_EXPIRED requests go to the callback set by
    // registerPinExpireCallback instead of the prompter. If no such callback is registered, the
    // request reaches JavaScript nowhere.
    if (pinRequestParams.pinRequestType == PinRequestType.PIN_EXPIRED) getCtx("default").pinExpireCallback?.invoke(map)
    else pinPrompterCallback.invoke(map)
  }

  /**
   * Result map: success, flowId, an error object {code, message, areKeysDeleted} only on failure,
   * and traceId and responseExtras only when present.
   */
  private fun onLoginResult(loginResult: SealLoginResult) {
    val map = Arguments.createMap()
    map.putBoolean("success", loginResult.isSuccess)
    map.putString("flowId", loginResult.flowId)
    if (!loginResult.isSuccess) {
      map.putMap("error", Arguments.createMap().also { m ->
        m.putString("code", (loginResult.exception as SealLoginException?)?.errorCode)
        m.putString("message", getErrorMessageFromCode((loginResult.exception as SealLoginException?)?.errorCode))
        // areKeysDeleted defaults to false when there is no exception to ask.
        m.putBoolean("areKeysDeleted", (loginResult.exception as SealLoginException?)?.areKeysDeleted() ?: false)
      })
    }

    loginResult.traceId?.let { traceId ->
      map.putString("traceId", traceId)
    }

    val responseExtras = loginResult.responseExtras.takeIf { it.isNotEmpty() }
    if (responseExtras != null) {
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        responseExtras.forEach { (k, v) -> m.putString(k, v) }
      })
    }

    // The result reaches JavaScript only if registerLoginResultCallback ran before; otherwise the
    // safe call drops it.
    getCtx("default").loginResultCallback?.invoke(map)
  }

  /**
   * Builds ActivationParams and starts the tracker activation. PIN requests go to the prompter,
   * and the result goes to the callback stored by registerActivateResultCallback.
   */
  @ReactMethod
  fun activate(activationParams: ReadableMap, pinPrompterCallback: Callback) {
    try {
      // A missing or empty activationToken throws a plain Exception. The catch below only logs it,
      // so neither the prompter nor the result callback is ever called.
      val activationTokenString: String = activationParams.getString("activationToken") ?: throw Exception()
      if (activationTokenString.isEmpty()) throw Exception()
      val activationParamsInternal = ActivationParams(activationTokenString)

      // Handle pushToken and deviceTokenSource parameters
      val pushToken = activationParams.getString("pushToken")
      val deviceTokenSource = activationParams.getString("deviceTokenSource")

      // Chooses the push token source. For example, "HMS" with pushToken "abc" sets both the token
      // and HMS. "APNS" or "XYZ" only logs a warning, leaving the token and the source unset. A
      // null source sets FCM and any token given.
      if (deviceTokenSource != null) {
        when {
          // Compared against the enum's name, so the string must match exactly, for example "FCM"
          // and not "fcm".
          deviceTokenSource == DeviceTokenSource.FCM.name -> {
            pushToken?.let { activationParamsInternal.setPushToken(it) }
            activationParamsInternal.setDeviceTokenSource(DeviceTokenSource.FCM)
          }
          deviceTokenSource == DeviceTokenSource.HMS.name -> {
            pushToken?.let { activationParamsInternal.setPushToken(it) }
            activationParamsInternal.setDeviceTokenSource(DeviceTokenSource.HMS)
          }
          deviceTokenSource == "APNS" -> {
            // APNS not supported on Android, log warning
            Log.w(LOG_TAG, "APNS deviceTokenSource is not supported on Android, ignoring pushToken")
          }
          else -> {
            // Unknown source, log warning
            Log.w(LOG_TAG, "Unknown deviceTokenSource: $deviceTokenSource, ignoring pushToken")
          }
        }
      } else {
        // No source given: default to FCM
        pushToken?.let { activationParamsInternal.setPushToken(it) }
        activationParamsInternal.setDeviceTokenSource(DeviceTokenSource.FCM)
      }

      // Handle requestExtras
      val requestExtras = activationParams.getMap("requestExtras")?.toHashMap()
      // Values are cast to String. A non-string value throws, and the outer catch logs it under
      // the same null-token message.
      if (requestExtras != null && requestExtras.isNotEmpty()) {
        activationParamsInternal.setRequestExtras(requestExtras.mapValues { it.value as String })
      }

      // Handle headers
      val headers = activationParams.getMap("headers")
      if (headers != null) {
        val iterator = headers.keySetIterator()
        while (iterator.hasNextKey()) {
          val key = iterator.nextKey()
          if (headers.getType(key) == ReadableType.String) {
            val value = headers.getString(key)!!
            activationParamsInternal.addHeader(key, value)
          }
        }
      }

      // Handle traceId
      val traceId = activationParams.getString("traceId")
      if (traceId != null) {
        activationParamsInternal.setTraceId(traceId)
      }

      // Handle traceState
      val traceState = activationParams.getMap("traceState")
      if (traceState != null) {
        val iterator = traceState.keySetIterator()
        while (iterator.hasNextKey()) {
          val key = iterator.nextKey()
          if (traceState.getType(key) == ReadableType.String) {
            activationParamsInternal.traceState[key] = traceState.getString(key)!!
          }
        }
      }

      // The tracker activation reports asynchronously through the two lambdas. Nothing is returned
      // to JavaScript from this call itself.
      SealMfa.getTracker().activate(
        activationParamsInternal,
        { pinRequestParams, pinHandler -> onActivatePinRequest(pinPrompterCallback, pinRequestParams, pinHandler) },
        { activationResult -> onActivateResult(activationResult) }
      )
    } catch (e: Exception) {
      // activationParams or activationToken might be null
      Log.e(LOG_TAG, "activate failed. activationParams or activationToken might be null")
    }
  }

  /**
   * Same conversion as the login PIN request, including the PIN_EXPIRED routing to
   * pinExpireCallback.
   */
  private fun onActivatePinRequest(
    pinPrompterCallback: Callback,
    pinRequestParams: PinRequestParams,
    pinHandler: PinHandler
  ) {
    val map = Arguments.createMap()
    map.putString("pinRequestType", pinRequestParams.pinRequestType.name)
    map.putInt("remainingTime", (pinRequestParams.remainingTime ?: 0.toLong()).toInt())
    pinRequestParams.responseExtras.takeIf { it.isNotEmpty() }?.let { extras ->
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        extras.forEach { (k, v) -> m.putString(k, v) }
      })
    }
    getCtx("default").pinHandler = pinHandler
    if (pinRequestParams.pinRequestType == PinRequestType.PIN_EXPIRED) getCtx("default").pinExpireCallback?.invoke(map)
    else pinPrompterCallback.invoke(map)
  }

  /**
   * Same shape as the login result but without flowId. deviceOwnerId is added whenever a device
   * owner is present, independent of success.
   */
  private fun onActivateResult(activationResult: ActivationResult) {
    val map = Arguments.createMap()
    map.putBoolean("success", activationResult.isSuccess)
    if (activationResult.deviceOwner != null) {
      map.putString("deviceOwnerId", activationResult.deviceOwner?.identifier)
    }
    if (!activationResult.isSuccess) {
      map.putMap("error", Arguments.createMap().also { m ->
        m.putString("code", (activationResult.exception as SealActivationException?)?.errorCode)
        m.putString("message", getErrorMessageFromCode((activationResult.exception as SealActivationException?)?.errorCode))
        m.putBoolean("areKeysDeleted", (activationResult.exception as SealActivationException?)?.areKeysDeleted() ?: false)
      })
    }

    activationResult.traceId?.let { traceId ->
      map.putString("traceId", traceId)
    }

    val responseExtras = activationResult.responseExtras.takeIf { it.isNotEmpty() }
    if (responseExtras != null) {
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        responseExtras.forEach { (k, v) -> m.putString(k, v) }
      })
    }

    // The result is dropped unless registerActivateResultCallback was called first.
    getCtx("default").activateResultCallback?.invoke(map)
  }

  @ReactMethod
  fun registerLoginResultCallback(resultCallback: Callback) {
    // Replaces any earlier login result callback. It has to be set before login for the result to
    // reach JavaScript.
    getCtx("default").loginResultCallback = resultCallback
  }

  @ReactMethod
  fun onConfirmationAcquired(confirmed: Boolean) {
    // Passes the JavaScript confirm or reject decision to the handler stored by
    // onTransactionPrepared or onNfcTransactionReady. It does nothing when no transaction is
    // awaiting confirmation.
    getCtx("default").confirmationHandler?.confirm(confirmed)
  }

  /**
   * Builds a UserPin from the JavaScript answer and submits it to the latest PinHandler. The
   * status comes back through pinStatusReporterCallback.
   */
  @ReactMethod
  fun onPinAcquired(userPin: ReadableMap, pinStatusReporterCallback: Callback) {
    // currentPin and newPin are arrays of strings. Each element is cast to String and only its
    // first character is kept, so ["1","2","3","4"] becomes the char array 1234. Each element must
    // be a non-empty string, and a missing array passes null.
    val pin = UserPin().let {
      it.withPin(
        userPin.getArray("currentPin")?.toArrayList()?.map { any ->
          (any as String)[0]
        }?.toCharArray()
      ).withNewPin(
        userPin.getArray("newPin")?.toArrayList()?.map { any ->
          (any as String)[0]
        }?.toCharArray()
      ).apply { try {
        // getInt throws when the key is absent, and the empty catch lets that happen, so the
        // expiration duration is set only when JavaScript sends one.
        setExpirationDuration(userPin.getInt("expirationDuration"))
      } catch (e: Exception) {} }
    }
    // Each captcha answer is optional. setCaptchaAnswer is called once for each answer present,
    // Seal first, then Raw.
    userPin.getString("sealCaptchaAnswer")?.let { pin.setCaptchaAnswer(CaptchaAnswer.Seal(it)) }
    userPin.getString("rawCaptchaAnswer")?.let { pin.setCaptchaAnswer(CaptchaAnswer.Raw(it)) }
    // An empty map skips setExtras. Values are cast to String, so non-string values throw here.
    userPin.getMap("requestExtras")?.toHashMap()?.takeIf { it.isNotEmpty() }?.let { extras ->
      pin.setExtras(extras.mapValues { it.value as String })
    }
    // When no PIN request has stored a handler, the safe call submits nothing and the reporter
    // callback is never invoked.
    getCtx("default").pinHandler?.submitPin(pin) { pinStatusResult ->
      onPinStatusAcquired(pinStatusReporterCallback, pinStatusResult)
    }
  }

  /**
   * Turns a PinStatusResult into the map given to the reporter: the optional validation result,
   * the optional response extras, pinStatus, and a captcha challenge for INVALID.
   */
  private fun onPinStatusAcquired(
    pinStatusReporterCallback: Callback,
    pinStatusResult: PinStatusResult
  ) {
    val map = Arguments.createMap()
    // passwordValidationResult is nested as {success, failedPolicyId}.
    pinStatusResult.passwordValidationResult?.let { validationResult ->
      map.putMap("passwordValidationResult", Arguments.createMap().also { m ->
        m.putBoolean("success", validationResult.isSuccess)
        m.putString("failedPolicyId", validationResult.failedPolicyId)
      })
    }
    pinStatusResult.responseExtras.takeIf { it.isNotEmpty() }?.let { extras ->
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        extras.forEach { (k, v) -> m.putString(k, v) }
      })
    }
    // The reporter is invoked only inside this let, so a null pinStatus means JavaScript hears
    // nothing. Statuses not listed hit the empty else branch and are reported without a pinStatus
    // key.
    pinStatusResult.pinStatus?.let { s ->
      when (s) {
        PinStatus.VALID -> map.putString("pinStatus", "VALID")
        // An INVALID status may carry a challenge. Raw becomes rawCaptcha {challenge}, Seal
        // becomes sealCaptcha {image, format}, and any other captcha type adds nothing.
        PinStatus.INVALID -> {
          map.putString("pinStatus", "INVALID")
          pinStatusResult.captcha?.let { captcha ->
            if (captcha is CaptchaChallenge.Raw) map.putMap("rawCaptcha", Arguments.createMap()
              .also { m ->
                m.putString("challenge", captcha.challenge)
              })
            else if (captcha is CaptchaChallenge.Seal) map.putMap(
              "sealCaptcha",
              Arguments.createMap().also { m ->
                m.putString("image", captcha.image)
                m.putString("format", captcha.format)
              })
          }
        }
        PinStatus.INSECURE -> map.putString("pinStatus", "INSECURE")
        PinStatus.NO_PIN_PROVIDED -> map.putString("pinStatus", "NO_PIN_PROVIDED")
        PinStatus.NO_NEW_PIN_PROVIDED -> map.putString("pinStatus", "NO_NEW_PIN_PROVIDED")
        PinStatus.LOCKED -> map.putString("pinStatus", "LOCKED")
        PinStatus.PREVIOUSLY_USED_PIN -> map.putString("pinStatus", "PREVIOUSLY_USED_PIN")
        PinStatus.PIN_OPERATION_FAILED -> map.putString("pinStatus", "PIN_OPERATION_FAILED")
        PinStatus.DEVICE_LOCKED -> map.putString("pinStatus", "DEVICE_LOCKED")
        PinStatus.INVALID_CAPTCHA -> map.putString("pinStatus", "INVALID_CAPTCHA")
        else -> {}
      }
      pinStatusReporterCallback.invoke(map)
    }
  }

  @ReactMethod
  fun registerActivateResultCallback(resultCallback: Callback) {
    // Stores the callback that onActivateResult invokes; it must be set before activate.
    getCtx("default").activateResultCallback = resultCallback
  }

  @ReactMethod
  fun registerChangePinResultCallback(resultCallback: Callback) {
    // Stores the callback that onChangePinResult invokes.
    getCtx("default").changePinResultCallback = resultCallback
  }

  @ReactMethod
  fun registerForgotPinResultCallback(resultCallback: Callback) {
    // Stores the callback that onForgotPinResult invokes.
    getCtx("default").forgotPinResultCallback = resultCallback
  }

  @ReactMethod
  fun registerAuthorizeTransactionResultCallback(resultCallback: Callback) {
    // Both the NFC and the non-NFC authorization paths deliver their results through this one
    // callback.
    getCtx("default").authorizeResultCallback = resultCallback
  }

  @ReactMethod
  fun registerAuthorizeTransactionConfirmationCallback(confirmationCallback: Callback) {
    // Receives the transaction map from either authorization path; JavaScript answers through
    // onConfirmationAcquired.
    getCtx("default").confirmationCallback = confirmationCallback
  }

  /**
   * Sends a new push token to the reporter using the same exact name matching as activate. "APNS"
   * and unknown sources are only logged, and no update is made.
   */
  @ReactMethod
  fun updatePushToken(newToken: String, tokenSource: String) {
    when {
      tokenSource == DeviceTokenSource.FCM.name -> {
        SealMfa.getReporter().updateToken(newToken, DeviceTokenSource.FCM)
      }
      tokenSource == DeviceTokenSource.HMS.name -> {
        SealMfa.getReporter().updateToken(newToken, DeviceTokenSource.HMS)
      }
      tokenSource == "APNS" -> {
        // APNS not supported on Android, log warning
        Log.w(LOG_TAG, "APNS tokenSource is not supported on Android, ignoring push token update")
      }
      else -> {
        // Unknown token source, log warning
        Log.w(LOG_TAG, "Unknown tokenSource: $tokenSource, ignoring push token update")
      }
    }
  }

  @ReactMethod
  fun getIsDocumentSignedByIndex(index: Int, promise: Promise) {
    // Reads the transaction stored by the latest transaction-prepared callback. It resolves null
    // when there is no transaction or the index is out of range, since getOrNull returns null
    // instead of throwing.
    getCtx("default").transaction?.documents?.getOrNull(index)?.let { doc ->
      promise.resolve(doc.isSigned)
    } ?: promise.resolve(null)
  }

  @ReactMethod
  fun getIsDocumentSignedById(documentId: String, promise: Promise) {
    // Looks the document up by id through findDocument, and resolves null when either the
    // transaction or the document is missing.
    getCtx("default").transaction?.findDocument(documentId)?.let { doc ->
      promise.resolve(doc.isSigned)
    } ?: promise.resolve(null)
  }

  @ReactMethod
  fun getDocumentById(documentId: String, promise: Promise) {
    // The map carries only id, info and isRequired. The signed state has to be read with
    // getIsDocumentSignedById or getIsDocumentSignedByIndex.
    getCtx("default").transaction?.findDocument(documentId)?.let { doc ->
      val map = Arguments.createMap()
      map.putString("id", doc.id)
      map.putString("info", doc.info)
      map.putBoolean("isRequired", doc.isRequired)
      promise.resolve(map)
    } ?: promise.resolve(null)
  }

  @ReactMethod
  fun signDocumentFileById(documentId: String, promise: Promise) {
    // Only DocumentNotDownloadedException is turned into {success: false, error.message
    // "DOCUMENT_NOT_DOWNLOADED"}. Other exceptions from sign are not caught here. The document is
    // expected to be downloaded first with downloadFileById or downloadFileByIndex.
    getCtx("default").transaction?.findDocument(documentId)?.let { doc ->
      val resultMap = Arguments.createMap()
      try {
        doc.sign()
        resultMap.putBoolean("success", true)
      } catch (e: DocumentNotDownloadedException) {
        resultMap.putBoolean("success", false)
        resultMap.putMap("error", Arguments.createMap().also { m ->
          m.putString("message", "DOCUMENT_NOT_DOWNLOADED")
        })
      }
      promise.resolve(resultMap)
    } ?: promise.resolve(null)
  }

  @ReactMethod
  fun signDocumentFileByIndex(index: Int, promise: Promise) {
    // Index-based twin of signDocumentFileById, with the same success and error maps and null when
    // no document is at that index.
    getCtx("default").transaction?.documents?.getOrNull(index)?.let { doc ->
      val resultMap = Arguments.createMap()
      try {
        doc.sign()
        resultMap.putBoolean("success", true)
      } catch (e: DocumentNotDownloadedException) {
        resultMap.putBoolean("success", false)
        resultMap.putMap("error", Arguments.createMap().also { m ->
          m.putString("message", "DOCUMENT_NOT_DOWNLOADED")
        })
      }
      promise.resolve(resultMap)
    } ?: promise.resolve(null)
  }

  @ReactMethod
  fun downloadFileById(documentId: String, documentDownloadReporter: Callback) {
    // The reporter gets the downloaded file's absolute path, or null when the result has no file.
    // When the transaction or document is missing, it gets null straight away.
    getCtx("default").transaction?.findDocument(documentId)?.download { downloadResult ->
      documentDownloadReporter.invoke(downloadResult.file?.absolutePath)
    } ?: documentDownloadReporter.invoke(null)
  }

  @ReactMethod
  fun downloadFileByIndex(index: Int, documentDownloadReporter: Callback) {
    // Index-based twin of downloadFileById.
    getCtx("default").transaction?.documents?.getOrNull(index)?.download { downloadResult ->
      documentDownloadReporter.invoke(downloadResult.file?.absolutePath)
    } ?: documentDownloadReporter.invoke(null)
  }

  @ReactMethod
  fun unsignDocumentFileById(documentId: String, promise: Promise) {
    // Resolves true after unsign, and null when there is no matching document.
    getCtx("default").transaction?.findDocument(documentId)?.let { doc ->
      doc.unsign()
      promise.resolve(true)
    } ?: promise.resolve(null)
  }

  @ReactMethod
  fun unsignDocumentFileByIndex(index: Int, promise: Promise) {
    // Index-based twin of unsignDocumentFileById.
    getCtx("default").transaction?.documents?.getOrNull(index)?.let { doc ->
      doc.unsign()
      promise.resolve(true)
    } ?: promise.resolve(null)
  }

  @ReactMethod
  fun registerPinExpireCallback(pinExpireCallback: Callback) {
    // This callback receives PIN_EXPIRED requests from login and activate instead of their
    // prompter callbacks.
    getCtx("default").pinExpireCallback = pinExpireCallback
  }

  @ReactMethod
  fun sanityCheck(sanityCheckParams: ReadableMap, promise: Promise) {
    val params = SanityCheckParams()

    // Handle request extras
    sanityCheckParams.getMap("requestExtras")?.let { ext ->
      val iterator = ext.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (ext.getType(key) == ReadableType.String) {
          val value = ext.getString(key)
          params.requestExtras[key] = value!!
        }
      }
    }

    // Handle headers
    sanityCheckParams.getMap("headers")?.let { hd ->
      val iterator = hd.keySetIterator()
      while (iterator.hasNextKey()) {
        val k = iterator.nextKey()
        if (hd.getType(k) == ReadableType.String) {
          val v = hd.getString(k)
          params.addHeader(k, v)!!
        }
      }
    }

    // Handle trace ID
    sanityCheckParams.getString("traceId")?.let { traceId ->
      params.setTraceId(traceId)
    }

    // Handle trace state
    sanityCheckParams.getMap("traceState")?.let { ts ->
      val iterator = ts.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (ts.getType(key) == ReadableType.String) {
          val v = ts.getString(key)
          params.traceState[key] = v!!
        }
      }
    }

    // The promise is settled inside the SDK callback, not when this method returns.
    SealMfa.getTracker().sanityCheck(params) { sanityCheckResult ->
      resolveSanityCheck(promise, sanityCheckResult)
    }
  }

  /**
   * Always resolves with success, deletedOwners (an array, possibly empty) and responseExtras (a
   * map, possibly empty), plus traceId when present. For example, two deleted owners "a" and "b"
   * with no extras give {success, deletedOwners: ["a","b"], responseExtras: {}}.
   */
  private fun resolveSanityCheck(promise: Promise, sanityCheckResult: SanityCheckResult) {
    val map = Arguments.createMap()
    val array = Arguments.createArray()
    val map1 = Arguments.createMap()
    val success = sanityCheckResult.isSuccess

    map.putBoolean("success", success)

    for (ownerId in sanityCheckResult.deletedOwners) {
      array.pushString(ownerId)
    }

    if (sanityCheckResult.traceId != null) {
      map.putString("traceId", sanityCheckResult.traceId)
    }

    for (extra in sanityCheckResult.responseExtras) {
      map1.putString(extra.key, extra.value)
    }

    map.putMap("responseExtras", map1)
    map.putArray("deletedOwners", array)
    promise.resolve(map)
  }

  /**
   * Copies string extras, string headers, ownerId and category into PendingTransactionParams, then
   * resolves with either an error or the pending transaction list.
   */
  @ReactMethod
  fun getPendingTransactions(pendingTransactionParams: ReadableMap, promise: Promise) {
    val pendingTransactionParamsInternal = PendingTransactionParams()

    // Handle request extras
    pendingTransactionParams.getMap("requestExtras")?.let { rq ->
      val iterator = rq.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (rq.getType(key) == ReadableType.String) {
          val v = rq.getString(key)
          pendingTransactionParamsInternal.requestExtras[key] = v!!
        }
      }
    }

    // Handle headers
    pendingTransactionParams.getMap("headers")?.let { hd ->
      val iterator = hd.keySetIterator()
      while (iterator.hasNextKey()) {
        val k = iterator.nextKey()
        when (hd.getType(k)) {
          ReadableType.String -> {
            val v = hd.getString(k)!!
            pendingTransactionParamsInternal.addHeader(k, v)
          }
          else -> {
          }
        }
      }
    }

    // Handle owner ID
    pendingTransactionParams.getString("ownerId")?.let { ownerId ->
      pendingTransactionParamsInternal.setOwnerId(ownerId)
    }

    // Handle category
    pendingTransactionParams.getString("category")?.let { cat ->
      pendingTransactionParamsInternal.setCategory(cat)
    }

    // The SDK returns a future. The get() call below blocks the bridge thread running this method
    // until the future completes.
    val pendingTransactionResultFuture =
      SealMfa.getAuthorizationService().getPendingTransactions(pendingTransactionParamsInternal)

    val pendingTransactionResult = pendingTransactionResultFuture.get()

    val map = Arguments.createMap()

    // A non-null errorCode alone decides failure. In that case any transaction list is not sent.
    val error = pendingTransactionResult.errorCode

    if (error != null) {
      map.putBoolean("success", false)
      map.putMap("error", Arguments.createMap().also { m ->
        m.putString("code", error)
        m.putString("message", getErrorMessageFromCode(error))
      })
    } else {
      map.putBoolean("success", true)

      val pendingTransactions = pendingTransactionResult.pendingTransactions

      // A null list leaves the pendingTransactions key out entirely, while an empty list sends an
      // empty array.
      if (pendingTransactions != null) {
        val pt = WritableNativeArray()

        for (transaction in pendingTransactions) {
          val tr = WritableNativeMap()

          tr.putString("ownerId", transaction.ownerId)
          tr.putString("transactionId", transaction.transactionId)
          tr.putString("category", transaction.category)
          tr.putString("tag", transaction.tag)
          // The times are sent as doubles because the bridge map has no long type.
          tr.putDouble("remainingTime", transaction.remainingTime.toDouble())
          tr.putDouble("totalTime", transaction.totalTime.toDouble())

          pt.pushMap(tr)
        }

        map.putArray("pendingTransactions", pt)
      }
    }

    promise.resolve(map)
  }

  /**
   * Starts an authorization without NFC using three callbacks. The PIN prompt goes to the caller's
   * prompter, the prepared transaction to the confirmation callback, and the result to the
   * authorize result callback.
   */
  @ReactMethod
  fun authorizeTransactionWithoutNFC(transactionAuthorizationParams: ReadableMap, pinPrompterCallback: Callback) {
      val params = TransactionAuthorizationParams()

      // Handle transaction ID
      transactionAuthorizationParams.getString("transactionId")?.let { txId ->
        params.setTransactionId(txId)
      }

      // Handle request extras
      transactionAuthorizationParams.getMap("requestExtras")?.let { ext ->
        val iterator = ext.toHashMap()?.entries
        if (iterator?.isNotEmpty() == true) {
          val map = mutableMapOf<String, String>()
          iterator.forEach {
            map[it.key] = (it.value as String)
          }
          params.setRequestExtras(map)
        }
      }

      // Handle headers
      transactionAuthorizationParams.getMap("headers")?.let { hd ->
        val iterator = hd.keySetIterator()
        while (iterator.hasNextKey()) {
          val k = iterator.nextKey()
          if (hd.getType(k) == ReadableType.String) {
            val v = hd.getString(k)!!
            params.addHeader(k, v)
          }
        }
      }

      // Handle trace ID
      transactionAuthorizationParams.getString("traceId")?.let { traceId ->
        params.setTraceId(traceId)
      }

      // Handle trace state
      transactionAuthorizationParams.getMap("traceState")?.let { ts ->
        val iterator = ts.keySetIterator()
        while (iterator.hasNextKey()) {
          val key = iterator.nextKey()
          if (ts.getType(key) == ReadableType.String) {
            val v = ts.getString(key)
            params.traceState[key] = v!!
          }
        }
      }

      // Results come back only through the registered authorize-result and confirmation callbacks.
      SealMfa.getAuthorizationService().authorizeTransaction(
        params,
        { pinRequestParams, pinHandler -> onAuthorizePinRequest(pinPrompterCallback, pinRequestParams, pinHandler) },
        { details, confirmationHandler -> onTransactionPrepared(details, confirmationHandler) },
        { authorizationResult -> onAuthorizeWithoutNfcResult(authorizationResult) }
      )
  }
  /**
   * NFC variant of transaction authorization. An extra SDK callback supplies the NFC parameters
   * and a TagHandler; JavaScript is expected to call startNfc afterwards.
   */
  @ReactMethod
  fun authorizeTransactionWithNFC(transactionAuthorizationParams: ReadableMap,
                                  pinPrompterCallback: Callback,
                                  callback: Callback? = null
  ) {
    val params = TransactionAuthorizationParams()

    // Handle transaction ID
    transactionAuthorizationParams.getString("transactionId")?.let { txId ->
      params.setTransactionId(txId)
    }

    // Handle request extras
    transactionAuthorizationParams.getMap("requestExtras")?.let { ext ->
      val iterator = ext.toHashMap()?.entries
      if (iterator?.isNotEmpty() == true) {
        val map = mutableMapOf<String, String>()
        iterator.forEach {
          map[it.key] = (it.value as String)
        }
        params.setRequestExtras(map)
      }
    }

    // Handle headers
    transactionAuthorizationParams.getMap("headers")?.let { hd ->
      val iterator = hd.keySetIterator()
      while (iterator.hasNextKey()) {
        val k = iterator.nextKey()
        if (hd.getType(k) == ReadableType.String) {
          val v = hd.getString(k)!!
          params.addHeader(k, v)
        }
      }
    }

    // Handle trace ID
    transactionAuthorizationParams.getString("traceId")?.let { traceId ->
      params.setTraceId(traceId)
    }

    // Handle trace state
    transactionAuthorizationParams.getMap("traceState")?.let { ts ->
      val iterator = ts.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (ts.getType(key) == ReadableType.String) {
          val v = ts.getString(key)
          params.traceState[key] = v!!
        }
      }
    }

    SealMfa.getAuthorizationService().authorizeTransactionWithNFC(
      params,
      { pinRequestParams, pinHandler ->
        stopNfc()
        // Before this map is built, stopNfc turns reader mode off and clears the tag handler, so
        // no tag is handled while the PIN is being asked for. PIN_EXPIRED is not routed separately
        // on this path.
        val map = Arguments.createMap()
        map.putString("pinRequestType", pinRequestParams.pinRequestType.name)
        map.putInt("remainingTime", (pinRequestParams.remainingTime ?: 0.toLong()).toInt())
        pinRequestParams.responseExtras.takeIf { it.isNotEmpty() }?.let { extras ->
          map.putMap("responseExtras", Arguments.createMap().also { m ->
            extras.forEach { (k, v) -> m.putString(k, v) }
          })
        }
        // Stored so that onPinAcquired answers this request.
        getCtx("default").pinHandler = pinHandler
        pinPrompterCallback.invoke(map)
      },
      { details, confirmationHandler -> onNfcTransactionReady(details, confirmationHandler) },
      { nfcParams, tagHandler ->
        this.tagHandler = tagHandler
        // Storing the tag handler is what later allows startNfc and onHostResume to enable reader
        // mode. The type name is kept so onRead can tag success events with it.
        currentDocumentType = nfcParams.documentType.name
        val map = Arguments.createMap()

        map.putString("type", nfcParams.documentType.name)
        map.putBoolean("isOptional", nfcParams.isOptional)
        // The optional callback gets {type, isOptional}; when it is null, the NFC request is not
        // reported to JavaScript.
        callback?.invoke(map)
      },
      { authorizationResult -> onNfcAuthorizeResult(authorizationResult) }
    )
  }

  /**
   * PIN-request conversion shared by the non-NFC authorization. Unlike login and activate,
   * PIN_EXPIRED goes to the prompter like any other type.
   */
  private fun onAuthorizePinRequest(
    pinPrompterCallback: Callback,
    pinRequestParams: PinRequestParams,
    pinHandler: PinHandler
  ) {
    val map = Arguments.createMap()
    map.putString("pinRequestType", pinRequestParams.pinRequestType.name)
    map.putInt("remainingTime", (pinRequestParams.remainingTime ?: 0.toLong()).toInt())
    pinRequestParams.responseExtras.takeIf { it.isNotEmpty() }?.let { extras ->
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        extras.forEach { (k, v) -> m.putString(k, v) }
      })
    }
    getCtx("default").pinHandler = pinHandler
    pinPrompterCallback.invoke(map)
  }

  /**
   * Maps the authorization result to {success, error on failure, traceId, responseExtras} and
   * hands it to the registered authorize result callback.
   */
  private fun onAuthorizeWithoutNfcResult(authorizationResult: AuthorizationResult) {
    val map = Arguments.createMap()
    map.putBoolean("success", authorizationResult.isSuccess)
    if (!authorizationResult.isSuccess) {
      map.putMap("error", Arguments.createMap().also { m ->
        m.putString("code", (authorizationResult.exception as SealAuthorizationException?)?.errorCode)
        m.putString("message", getErrorMessageFromCode((authorizationResult.exception as SealAuthorizationException?)?.errorCode))
        m.putBoolean("areKeysDeleted", (authorizationResult.exception as SealAuthorizationException?)?.areKeysDeleted() ?: false)
      })
    }

    authorizationResult.traceId?.let { traceId ->
      map.putString("traceId", traceId)
    }

    val responseExtras = authorizationResult.responseExtras.takeIf { it.isNotEmpty() }
    if (responseExtras != null) {
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        responseExtras.forEach { (k, v) -> m.putString(k, v) }
      })
    }

    getCtx("default").authorizeResultCallback?.invoke(map)
  }

  /**
   * NFC is stopped first, so reader mode is off and the tag handler is cleared whatever the
   * outcome. The map shape and the target callback are the same as for the non-NFC result.
   */
  private fun onNfcAuthorizeResult(authorizationResult: AuthorizationResult) {
    // Stop NFC when authorization result is received
    stopNfc()

    val map = Arguments.createMap()
    map.putBoolean("success", authorizationResult.isSuccess)
    if (!authorizationResult.isSuccess) {
      map.putMap("error", Arguments.createMap().also { m ->
        m.putString("code", (authorizationResult.exception as SealAuthorizationException?)?.errorCode)
        m.putString("message", getErrorMessageFromCode((authorizationResult.exception as SealAuthorizationException?)?.errorCode))
        m.putBoolean("areKeysDeleted", (authorizationResult.exception as SealAuthorizationException?)?.areKeysDeleted() ?: false)
      })
    }

    authorizationResult.traceId?.let { traceId ->
      map.putString("traceId", traceId)
    }

    val responseExtras = authorizationResult.responseExtras.takeIf { it.isNotEmpty() }
    if (responseExtras != null) {
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        responseExtras.forEach { (k, v) -> m.putString(k, v) }
      })
    }

    getCtx("default").authorizeResultCallback?.invoke(map)
  }

  /**
   * Stores the confirmation handler and the transaction, then sends the transaction details to
   * JavaScript. The stored transaction is what all the document methods above read.
   */
  private fun onTransactionPrepared(
    details: TransactionDetails,
    confirmationHandler: ConfirmationHandler
  ) {
    getCtx("default").confirmationHandler = confirmationHandler

    val map = WritableNativeMap()
    // Stored before the callback fires, so document calls made from the JavaScript confirmation
    // handler find this transaction.
    getCtx("default").transaction = details

    map.putString("transactionId", details.transactionId)
    map.putString("ownerId", details.ownerId)
    map.putString("tag", details.tag)
    map.putString("category", details.category)
    map.putString("transactionDetail", details.transactionDetail)
    // A missing time becomes 0.0. For example, a null remainingTime gives 0.0, and 120 gives
    // 120.0.
    map.putDouble("remainingTime", details.remainingTime?.toDouble() ?: 0.0)
    map.putDouble("totalTime", details.totalTime?.toDouble() ?: 0.0)

    val documents = details.documents
    // Each document is sent with id, info and isRequired only. When the list is null, the
    // documents key is omitted.
    if (documents != null) {
      val docs = WritableNativeArray()

      for (doc in documents) {
        val document = WritableNativeMap()
        document.putString("id", doc.id)
        document.putString("info", doc.info)
        document.putBoolean("isRequired", doc.isRequired)
        docs.pushMap(document)
      }

      map.putArray("documents", docs)
    }

    // Dropped unless registerAuthorizeTransactionConfirmationCallback ran first.
    getCtx("default").confirmationCallback?.invoke(map)
  }

  /**
   * Same conversion as onTransactionPrepared. It writes to the same shared context and the same
   * confirmation callback, so JavaScript cannot tell the two paths apart from this map.
   */
  private fun onNfcTransactionReady(
    details: TransactionDetails,
    confirmationHandler: ConfirmationHandler
  ) {
    getCtx("default").confirmationHandler = confirmationHandler

    val map = WritableNativeMap()
    getCtx("default").transaction = details

    map.putString("transactionId", details.transactionId)
    map.putString("ownerId", details.ownerId)
    map.putString("tag", details.tag)
    map.putString("category", details.category)
    map.putString("transactionDetail", details.transactionDetail)
    map.putDouble("remainingTime", details.remainingTime?.toDouble() ?: 0.0)
    map.putDouble("totalTime", details.totalTime?.toDouble() ?: 0.0)

    val documents = details.documents
    if (documents != null) {
      val docs = WritableNativeArray()

      for (doc in documents) {
        val document = WritableNativeMap()
        document.putString("id", doc.id)
        document.putString("info", doc.info)
        document.putBoolean("isRequired", doc.isRequired)
        docs.pushMap(document)
      }

      map.putArray("documents", docs)
    }

    getCtx("default").confirmationCallback?.invoke(map)
  }

  /**
   * Starts a PIN change through the storage. PIN requests go to the caller's prompter, and the
   * result goes to the callback from registerChangePinResultCallback.
   */
  @ReactMethod
  fun changePin(changePinParams: ReadableMap, pinPrompterCallback: Callback) {

    val changePinParamsInternal = ChangePinParams()

    // Only string-typed request extras are copied; other types are skipped rather than cast.
    changePinParams.getMap("requestExtras")?.let { requestExtras ->
      val iterator = requestExtras.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (requestExtras.getType(key) == ReadableType.String) {
          val value = requestExtras.getString(key)!!
          changePinParamsInternal.requestExtras[key] = value
        }
      }
    }

    changePinParams.getMap("headers")?.let { headers ->
      val iterator = headers.keySetIterator()
      while (iterator.hasNextKey()) {
        val k = iterator.nextKey()
        if (headers.getType(k) == ReadableType.String) {
          val v = headers.getString(k)
          changePinParamsInternal.addHeader(k, v)
        }
      }
    }

    changePinParams.getString("traceId")?.let { traceId ->
      changePinParamsInternal.setTraceId(traceId)
    }

    changePinParams.getMap("traceState")?.let { traceState ->
      val iterator = traceState.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (traceState.getType(key) == ReadableType.String) {
          val v = traceState.getString(key)
          changePinParamsInternal.traceState[key] = v!!
        }
      }
    }

    // The two lambdas route the PIN prompt and the final result back through this module.
    SealMfa.getStorage().changePin(
      changePinParamsInternal,
      { pinRequestParams, pinHandler -> onChangePinPinRequest(pinPrompterCallback, pinRequestParams, pinHandler) },
      { changePinResult -> onChangePinResult(changePinResult) }
    )
  }

  /**
   * Same conversion as the other PIN requests. It has no PIN_EXPIRED routing.
   */
  private fun onChangePinPinRequest(
    pinPrompterCallback: Callback,
    pinRequestParams: PinRequestParams,
    pinHandler: PinHandler
  ) {
    val map = Arguments.createMap()
    map.putString("pinRequestType", pinRequestParams.pinRequestType.name)
    map.putInt("remainingTime", (pinRequestParams.remainingTime ?: 0.toLong()).toInt())
    pinRequestParams.responseExtras.takeIf { it.isNotEmpty() }?.let { extras ->
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        extras.forEach { (k, v) -> m.putString(k, v) }
      })
    }
    getCtx("default").pinHandler = pinHandler
    pinPrompterCallback.invoke(map)
  }

  /**
   * Same result shape as the other flows, with the error object built from SealChangePinException.
   */
  private fun onChangePinResult(changePinResult: ChangePinResult) {
    val map = Arguments.createMap()
    map.putBoolean("success", changePinResult.isSuccess)
    if (!changePinResult.isSuccess) {
      map.putMap("error", Arguments.createMap().also { m ->
        m.putString("code", (changePinResult.exception as SealChangePinException?)?.errorCode)
        m.putString("message", getErrorMessageFromCode((changePinResult.exception as SealChangePinException?)?.errorCode))
        m.putBoolean("areKeysDeleted", (changePinResult.exception as SealChangePinException?)?.areKeysDeleted() ?: false)
      })
    }

    changePinResult.traceId?.let { traceId ->
      map.putString("traceId", traceId)
    }

    val responseExtras = changePinResult.responseExtras.takeIf { it.isNotEmpty() }
    if (responseExtras != null) {
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        responseExtras.forEach { (k, v) -> m.putString(k, v) }
      })
    }

    // Dropped unless registerChangePinResultCallback was called.
    getCtx("default").changePinResultCallback?.invoke(map)
  }

  /**
   * Starts the forgot-PIN flow through the storage, using the token JavaScript provides.
   */
  @ReactMethod
  fun forgotPin(forgotPinParams: ReadableMap, pinPrompterCallback: Callback) {
    val forgotPinParamsInternal = ForgotPinParams()

    // The token is passed as read, possibly null, without the empty check that activate applies to
    // its token.
    forgotPinParamsInternal.setPinUpdateToken(forgotPinParams.getString("pinUpdateToken"))

    forgotPinParams.getMap("requestExtras")?.let { requestExtras ->
      val iterator = requestExtras.toHashMap()?.entries

      // Request-extra values are cast to String, so a non-string value throws here.
      if (iterator?.isNotEmpty() == true) {
        val map = mutableMapOf<String, String>()
        iterator.forEach {
          map[it.key] = (it.value as String)
        }
        forgotPinParamsInternal.setRequestExtras(map)
      }
    }

    forgotPinParams.getMap("headers")?.let { headers ->
      val iterator = headers.keySetIterator()
      while (iterator.hasNextKey()) {
        val k = iterator.nextKey()
        if (headers.getType(k) == ReadableType.String) {
          val v = headers.getString(k)
          forgotPinParamsInternal.addHeader(k, v)
        }
      }
    }

    forgotPinParams.getString("traceId")?.let { traceId ->
      forgotPinParamsInternal.setTraceId(traceId)
    }

    forgotPinParams.getMap("traceState")?.let { traceState ->
      val iterator = traceState.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (traceState.getType(key) == ReadableType.String) {
          val v = traceState.getString(key)
          forgotPinParamsInternal.traceState[key] = v!!
        }
      }
    }

    // The PIN prompt goes to the prompter, and the result goes to the callback from
    // registerForgotPinResultCallback.
    SealMfa.getStorage().forgotPin(
      forgotPinParamsInternal,
      { pinRequestParams, pinHandler -> onForgotPinRequest(pinPrompterCallback, pinRequestParams, pinHandler) },
      { forgotPinResult -> onForgotPinResult(forgotPinResult) }
    )
  }

  /**
   * Same conversion as the other PIN requests, without PIN_EXPIRED routing.
   */
  private fun onForgotPinRequest(
    pinPrompterCallback: Callback,
    pinRequestParams: PinRequestParams,
    pinHandler: PinHandler
  ) {
    val map = Arguments.createMap()
    map.putString("pinRequestType", pinRequestParams.pinRequestType.name)
    map.putInt("remainingTime", (pinRequestParams.remainingTime ?: 0.toLong()).toInt())
    pinRequestParams.responseExtras.takeIf { it.isNotEmpty() }?.let { extras ->
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        extras.forEach { (k, v) -> m.putString(k, v) }
      })
    }
    getCtx("default").pinHandler = pinHandler
    pinPrompterCallback.invoke(map)
  }

  /**
   * Same result shape as the other flows, with the error built from SealForgotPinException.
   */
  private fun onForgotPinResult(forgotPinResult: ForgotPinResult) {
    val map = Arguments.createMap()
    map.putBoolean("success", forgotPinResult.isSuccess)
    if (!forgotPinResult.isSuccess) {
      map.putMap("error", Arguments.createMap().also { m ->
        m.putString("code", (forgotPinResult.exception as SealForgotPinException?)?.errorCode)
        m.putString("message", getErrorMessageFromCode((forgotPinResult.exception as SealForgotPinException?)?.errorCode))
        m.putBoolean("areKeysDeleted", (forgotPinResult.exception as SealForgotPinException?)?.areKeysDeleted() ?: false)
      })
    }

    forgotPinResult.traceId?.let { traceId ->
      map.putString("traceId", traceId)
    }

    val responseExtras = forgotPinResult.responseExtras.takeIf { it.isNotEmpty() }
    if (responseExtras != null) {
      map.putMap("responseExtras", Arguments.createMap().also { m ->
        responseExtras.forEach { (k, v) -> m.putString(k, v) }
      })
    }

    getCtx("default").forgotPinResultCallback?.invoke(map)
  }

  /**
   * Stringifies every push value with toString before asking SealMfa.hasOctopusFlag. Bridge
   * numbers arrive as Double, so a value of 1 is passed as "1.0".
   */
  @ReactMethod
  fun canHandlePushData(pushData: ReadableMap, promise: Promise) {
    val map = pushData.toHashMap().mapValues { it.value.toString() }
    promise.resolve(SealMfa.hasOctopusFlag(map))
  }

  /**
   * Passes the stringified push payload to the reporter and resolves a map describing what kind of
   * push it was.
   */
  @ReactMethod
  fun handlePushData(pushData: ReadableMap, promise: Promise) {
    val map = pushData.toHashMap().mapValues { it.value.toString() }
    val push = SealMfa.getReporter().handlePushData(map)
    // A null result from the reporter is logged and resolved as null rather than rejected.
    if (push == null) {
      Log.e(LOG_TAG, "Failed to handle push data")
      promise.resolve(null)
      return
    }

    // Safe casts pick the branch. A result that is neither Seal nor Octopus resolves an empty map.
    val seal = push as? PushHandlingResult.Seal
    val octopus = push as? PushHandlingResult.Octopus

    val resultMap = Arguments.createMap()
    if (seal != null) {
      resultMap.putMap("seal", Arguments.createMap().also { m ->
        m.putString("identifier", seal.identifier)
        m.putString("transactionId", seal.transactionId)
        m.putString("alertMessage", seal.alertMessage)
        // The duration is narrowed with toInt because the bridge map has no long type.
        m.putInt("expirationDurationInMilliseconds", seal.expirationDurationInMilliseconds.toInt())
        m.putBoolean("isActionEnabled", seal.isActionEnabled)
      })
    } else if (octopus != null) {
      // Octopus pushes are reported only as an empty marker map.
      resultMap.putMap("octopus", Arguments.createMap())
    }
    promise.resolve(resultMap)
  }

  @ReactMethod
  fun isAvailable(promise: Promise) {
    // Resolves the SDK's initialization flag, so JavaScript can check it before starting any flow.
    promise.resolve(SealMfa.isInitialized())
  }

  @ReactMethod
  fun getDefaultDeviceOwner(promise: Promise) {
    // Resolves the primary owner as {ownerId, ownerType when set, displayName, profilePicture when
    // set}, or null when there is none.
    val deviceOwner = SealMfa.getNetworkClient().primaryOwner
    deviceOwner?.let { owner ->
      val deviceOwnerMap = Arguments.createMap()
      deviceOwnerMap.putString("ownerId", owner.identifier)
      owner.getOwnerType()?.let {
        deviceOwnerMap.putString("ownerType", it.name)
      }
      deviceOwnerMap.putString("displayName", owner.alias)
      owner.byteArray?.let {
        // The raw bytes are decoded as UTF-8 text. updateDeviceOwner encodes profilePicture back
        // with UTF-8.
        deviceOwnerMap.putString("profilePicture", it.toString(Charsets.UTF_8))
      }
      promise.resolve(deviceOwnerMap)
    } ?: promise.resolve(null)
  }

  @ReactMethod
  fun getDeviceOwnerList(promise: Promise) {
    // Each owner is sent in the same shape as getDefaultDeviceOwner. An empty owner list resolves
    // an empty array.
    val deviceOwners = WritableNativeArray()
    val owners = SealMfa.getNetworkClient().owners

    for (owner in owners) {
      val deviceOwnerMap = WritableNativeMap()
      deviceOwnerMap.putString("ownerId", owner.identifier)
      owner.getOwnerType()?.let {
        deviceOwnerMap.putString("ownerType", it.name)
      }
      deviceOwnerMap.putString("displayName", owner.alias)
      owner.byteArray?.let {
        deviceOwnerMap.putString("profilePicture", it.toString(Charsets.UTF_8))
      }

      deviceOwners.pushMap(deviceOwnerMap)
    }

    promise.resolve(deviceOwners)
  }

  @ReactMethod
  fun setDefaultDeviceOwner(deviceOwnerId: String, promise: Promise) {
    // Resolves whatever the network client returns for the given owner id.
    promise.resolve(SealMfa.getNetworkClient().setDefaultDeviceOwner(deviceOwnerId))
  }

  @ReactMethod
  fun getFingerPrint(promise: Promise) {
    // Resolves the network client's getFingerPrint result unchanged.
    promise.resolve(SealMfa.getNetworkClient().getFingerPrint())
  }

  @ReactMethod
  fun deviceOwnerGetInteger(deviceOwnerId: String, key: String, promise: Promise) {
    // A missing owner is turned into a thrown Exception so the catch resolves null. Any exception
    // from getInteger, for example a failed key lookup, also resolves null.
    try {
      val owner = SealMfa.getNetworkClient().getOwnerById(deviceOwnerId) ?: throw Exception()
      promise.resolve(owner.getInteger(key))
    } catch (e: Exception) {
      promise.resolve(null)
    }
  }

  @ReactMethod
  fun deviceOwnerGetDouble(deviceOwnerId: String, key: String, promise: Promise) {
    // Same null-on-failure pattern as deviceOwnerGetInteger, for doubles.
    try {
      val owner = SealMfa.getNetworkClient().getOwnerById(deviceOwnerId) ?: throw Exception()
      promise.resolve(owner.getDouble(key))
    } catch (e: Exception) {
      promise.resolve(null)
    }
  }

  @ReactMethod
  fun deviceOwnerGetBoolean(deviceOwnerId: String, key: String, promise: Promise) {
    // Same null-on-failure pattern, for booleans.
    try {
      val owner = SealMfa.getNetworkClient().getOwnerById(deviceOwnerId) ?: throw Exception()
      promise.resolve(owner.getBoolean(key))
    } catch (e: Exception) {
      promise.resolve(null)
    }
  }

  @ReactMethod
  fun deviceOwnerGetString(deviceOwnerId: String, key: String, promise: Promise) {
    // A missing owner is logged and resolved as null. Unlike the other getters, exceptions from
    // getString are not caught here.
    val owner = SealMfa.getNetworkClient().getOwnerById(deviceOwnerId) ?: run {
      Log.e(LOG_TAG, "deviceOwnerGetString failed: Device owner with id $deviceOwnerId not found")
      promise.resolve(null)
      return
    }
    promise.resolve(owner.getString(key))
  }

  @ReactMethod
  fun deviceOwnerPutInteger(deviceOwnerId: String, key: String, value: Int, promise: Promise) {
    // Each put is committed right away. The promise resolves true on success, and false for a
    // missing owner or any exception.
    try {
      val owner = SealMfa.getNetworkClient().getOwnerById(deviceOwnerId) ?: throw Exception()
      owner.edit().putInt(key, value).commit()
      promise.resolve(true)
    } catch (e: Exception) {
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun deviceOwnerPutDouble(deviceOwnerId: String, key: String, value: Double, promise: Promise) {
    // Same commit-and-report pattern as deviceOwnerPutInteger, for doubles.
    try {
      val owner = SealMfa.getNetworkClient().getOwnerById(deviceOwnerId) ?: throw Exception()
      owner.edit().putDouble(key, value).commit()
      promise.resolve(true)
    } catch (e: Exception) {
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun deviceOwnerPutBoolean(deviceOwnerId: String, key: String, value: Boolean, promise: Promise) {
    // Same commit-and-report pattern, for booleans.
    try {
      val owner = SealMfa.getNetworkClient().getOwnerById(deviceOwnerId) ?: throw Exception()
      owner.edit().putBoolean(key, value).commit()
      promise.resolve(true)
    } catch (e: Exception) {
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun deviceOwnerPutString(deviceOwnerId: String, key: String, value: String, promise: Promise) {
    // A missing owner is logged and resolved false. Exceptions from edit or commit are not caught
    // here.
    val owner = SealMfa.getNetworkClient().getOwnerById(deviceOwnerId) ?: run {
      Log.e(LOG_TAG, "deviceOwnerPutString failed: Device owner with id $deviceOwnerId not found")
      promise.resolve(false)
      return
    }
    owner.edit().putString(key, value).commit()
    promise.resolve(true)
  }

  @ReactMethod
  fun updateDeviceOwner(deviceOwner: ReadableMap, promise: Promise) {
    // Only a missing ownerId resolves false. If the id matches no owner, the safe calls skip every
    // edit, yet the promise still resolves true.
    val ownerId = deviceOwner.getString("ownerId")
    ownerId?.let {
      val owner = SealMfa.getNetworkClient().getOwnerById(it)
      // Each present field gets its own edit and commit. valueOf throws IllegalArgumentException
      // for a name that is not in DeviceOwner.OwnerType, and that is not caught here.
      deviceOwner.getString("ownerType")?.let { ownerTypeName ->
        owner?.edit()?.setOwnerType(DeviceOwner.OwnerType.valueOf(ownerTypeName))?.commit()
      }
      deviceOwner.getString("displayName")?.let { displayName ->
        owner?.edit()?.removeKey(displayName)?.commit()
      }
      // Only this edit is wrapped in try, so its failure does not stop the resolve(true) below.
      deviceOwner.getString("profilePicture")?.let { profilePicture ->
        try {
          owner?.edit()?.putRawBytes(profilePicture.toByteArray(Charsets.UTF_8))?.commit()
        } catch (e: Exception) {
          "updateDeviceOwner setProfilePicture failed, other fields are OK. Exception: ${e.printStackTrace()}"
        }
      }
      promise.resolve(true)
    } ?: run {
      Log.e(LOG_TAG, "updateDeviceOwner failed. ownerId might be null")
      promise.resolve(false)
    }
  }

  /**
   * NFC Methods Implementation
   */

  // Interface implementations for NFC
  override fun onHostResume() {
    // Turns reader mode back on when the app returns to the foreground. It has no effect unless a
    // tag handler is waiting and the adapter was fetched by startNfc.
    enableNfcReaderMode()
  }

  override fun onHostPause() {
    // Reader mode is bound to the foreground activity, so it is turned off whenever the host
    // pauses.
    disableNfcReaderMode()
  }

  override fun onHostDestroy() {
    // The adapter is dropped here, and startNfc fetches it again.
    nfcAdapter = null
  }

  override fun onTagDiscovered(tag: Tag?) {
    // A null tag is ignored. Otherwise the tag and this listener go to the stored handler, whose
    // progress arrives through onRead; with no handler, the tag is ignored as well.
    if (tag == null) return

    tagHandler?.handleTag(tag, this)
  }

  @ReactMethod
  fun startNfc() {
    // The adapter has to be fetched before reader mode can be enabled. Both steps do nothing
    // useful until authorizeTransactionWithNFC has stored a tag handler, so JavaScript should call
    // this after the NFC request callback.
    initializeNfc(reactContext)
    enableNfcReaderMode()
  }

  @ReactMethod
  fun stopNfcWithError(errorMessage: String) {
    // Clears the same state as stopNfc and turns reader mode off.
    tagHandler = null
    currentDocumentType = null
    disableNfcReaderMode()
  }

  @ReactMethod
  fun updateNfcPopupMessage(message: String) {
  }

  @ReactMethod
  fun isNfcPopupOpen(promise: Promise) {
    // Always resolves false.
    promise.resolve(false)
  }

  @ReactMethod
  fun stopNfc() {
    // Also called internally when the NFC flow asks for a PIN and when its result arrives. It is
    // therefore safe to expect reader mode off after either event.
    tagHandler = null
    currentDocumentType = null
    disableNfcReaderMode()
  }

  @ReactMethod
  fun skipNfc(promise: Promise) {
    try {
      // The handler is told to skip before the state is cleared. If skip throws, the clearing
      // steps after it do not run and the promise is rejected with that exception.
      tagHandler?.skip()
      tagHandler = null
      currentDocumentType = null
      disableNfcReaderMode()
      promise.resolve(null)
    } catch (e: Exception) {
      Log.e(LOG_TAG, "Failed to skip NFC: $e")
      promise.reject(e)
    }
  }
  // Interface implementations for NFC
  override fun onRead(nfcReadState: NFCReadState) {
    // Maps each read state to an NFC_READ_STATE event. Success states carry currentDocumentType
    // when it is set. Error states carry a fixed documentType and a reason, for example
    // PaymentCard.TAG_LOST gives {message: "ERROR", documentType: "PAYMENT_CARD", reason:
    // "TAG_LOST"}.
    val map = Arguments.createMap()

    when (nfcReadState) {
      NFCReadState.Success.ACCESSING -> {
        map.putString("message", "ACCESSING")
        currentDocumentType?.let { map.putString("documentType", it) }
      }
      NFCReadState.Success.READING_DATA -> {
        map.putString("message", "READING_DATA")
        currentDocumentType?.let { map.putString("documentType", it) }
      }
      NFCReadState.Success.READING_IMAGE -> {
        map.putString("message", "READING_IMAGE")
        currentDocumentType?.let { map.putString("documentType", it) }
      }
      NFCReadState.Success.AUTHENTICATING -> {
        map.putString("message", "AUTHENTICATING")
        currentDocumentType?.let { map.putString("documentType", it) }
      }
      NFCReadState.Success.COMPLETED -> {
        // COMPLETED turns reader mode off but keeps the tag handler, so onHostResume enables
        // reader mode again until stopNfc, stopNfcWithError or skipNfc clears it.
        disableNfcReaderMode()
        map.putString("message", "COMPLETED")
        currentDocumentType?.let { map.putString("documentType", it) }
      }
      NFCReadState.Error.IdentityDocument.TAG_LOST -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "IDENTITY_DOCUMENT")
        map.putString("reason", "TAG_LOST")
      }
      NFCReadState.Error.IdentityDocument.ACCESS_CONTROL_FAILED -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "IDENTITY_DOCUMENT")
        map.putString("reason", "ACCESS_CONTROL_FAILED")
      }
      NFCReadState.Error.IdentityDocument.BAD_CHALLENGE -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "IDENTITY_DOCUMENT")
        map.putString("reason", "BAD_CHALLENGE")
      }
      NFCReadState.Error.IdentityDocument.GENERAL_ERROR -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "IDENTITY_DOCUMENT")
        map.putString("reason", "GENERAL_ERROR")
      }
      NFCReadState.Error.PaymentCard.NOT_A_PAYMENT_CARD -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "PAYMENT_CARD")
        map.putString("reason", "NOT_A_PAYMENT_CARD")
      }
      NFCReadState.Error.PaymentCard.GENERAL_ERROR -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "PAYMENT_CARD")
        map.putString("reason", "GENERAL_ERROR")
      }
      NFCReadState.Error.PaymentCard.INACTIVE_CARD -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "PAYMENT_CARD")
        map.putString("reason", "INACTIVE_CARD")
      }
      NFCReadState.Error.PaymentCard.TAG_LOST -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "PAYMENT_CARD")
        map.putString("reason", "TAG_LOST")
      }
      NFCReadState.Error.PaymentCard.BAD_CHALLENGE -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "PAYMENT_CARD")
        map.putString("reason", "BAD_CHALLENGE")
      }
      NFCReadState.Error.PaymentCard.TAG_NOT_SUPPORTED -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "PAYMENT_CARD")
        map.putString("reason", "TAG_NOT_SUPPORTED")
      }
      NFCReadState.Error.PaymentCard.TRANSCEIVE_FAILED -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "PAYMENT_CARD")
        map.putString("reason", "TRANSCEIVE_FAILED")
      }
      NFCReadState.Error.PaymentCard.UNABLE_TO_CONNECT_TO_TAG -> {
        map.putString("message", "ERROR")
        map.putString("documentType", "PAYMENT_CARD")
        map.putString("reason", "UNABLE_TO_CONNECT_TO_TAG")
      }
      else -> {}
    }
    // Sent for every state. A state that no branch matches produces an event with an empty map.
    sendEvent(reactContext, "NFC_READ_STATE", map)

  }

  /**
   * Fetches the adapter only once. NfcAdapter.getDefaultAdapter returns null on devices without
   * NFC, and every later enable and disable call then does nothing.
   */
  private fun initializeNfc(reactContext: ReactApplicationContext) {
    try {
      if (nfcAdapter == null) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(reactContext)
      }
    } catch (e: Exception) {
      Log.e(LOG_TAG, "Failed to initialize NFC adapter: ${e.message}")
    }
  }

  /**
   * Enables reader mode only when a tag handler, a current activity and an adapter all exist. The
   * flags listen for NFC-A, B, F and V tags, skip the NDEF check, and mute platform sounds; the
   * options bundle is null.
   */
  private fun enableNfcReaderMode() {
    try {
      if (tagHandler != null) {
        currentActivity?.let { activity ->
          nfcAdapter?.enableReaderMode(
            activity,
            this,
            NfcAdapter.FLAG_READER_NFC_A or
            NfcAdapter.FLAG_READER_NFC_B or
            NfcAdapter.FLAG_READER_NFC_F or
            NfcAdapter.FLAG_READER_NFC_V or
            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or
            NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
            null
          )
        }
      }
    } catch (e: Exception) {
      Log.e(LOG_TAG, "Failed to enable NFC reader mode: ${e.message}")
    }
  }

  /**
   * Disables reader mode whatever the handler state, but only while a current activity exists.
   * Errors are logged, not thrown.
   */
  private fun disableNfcReaderMode() {
    try {
      currentActivity?.let { activity ->
        nfcAdapter?.disableReaderMode(activity)
      }
    } catch (e: Exception) {
      Log.e(LOG_TAG, "Failed to disable NFC reader mode: ${e.message}")
    }
  }

  companion object {
    /**
     * Module name under which JavaScript sees this bridge.
     */
    const val NAME = "TallaRel"
    /**
     * Tag used by every Log call in this module.
     */
    const val LOG_TAG = "SealMFAReactNative"
  }
}
