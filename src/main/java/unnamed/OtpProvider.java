/*
 * Keeps one-time-password device state in a SecureStorage store opened with the app context and a
 * device id, and turns that state into maps for the React Native bridge. The static and dynamic
 * byte vectors are loaded from storage, then validated and parsed by the response and core helpers
 * into a DeviceInfo, which the status, counter and status-code methods read. Easy PIN flags and a
 * server time shift live in the same store. Every storage method first checks that initStorage
 * opened the store, and failures go to an in-memory log list outside production.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.dratelix.odeabank.softOTP.enums.OtpGenerationErrorCodes;
import com.dratelix.odeabank.softOTP.enums.OtpStatusCodes;
import com.dratelix.odeabank.utilities.Environment;
import com.vasco.digipass.sdk.utils.securestorage.SecureStorage;
import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * OTP Provider Incorporate with high-level OTP API and Data Storage component
 */

public final class OtpProvider
{
    // reactContext is got in the constructor
    public final ReactApplicationContext reactContext;

    // udid is got in the constructor
    public final String udid;

    // logs is created in the constructor
    public final ArrayList<String> logs;

    // storage is opened by initStorage
    public SecureStorage storage;

    public Random random;

    public static OtpProvider instance;


    public OtpProvider(
            final ReactApplicationContext reactContext,
            final String udid) {
        // logs must exist before initStorage runs, because a storage failure during construction
        // is reported through logError, which appends to this list.
        this.logs = new ArrayList<>();

        this.reactContext = reactContext;
        this.udid = udid;

        // Repair is allowed only on this first open; if opening still fails, storage stays null
        // and the storage methods below return their null, zero or false results.
        this.initStorage(true);
    }

    /**
     * Checks storage health state and creates new instance if needed
     * @param canRepair While `true`, tries to recreate storage
     */
    public void initStorage(final boolean canRepair) {
        final ReactApplicationContext context = this.reactContext;
        final String udid = this.udid;

        try {
            // On success this replaces any earlier store; on any exception the field keeps its
            // previous value.
            this.storage = new SecureStorage(context, udid);
        } catch (final SecureStorageSDKException e)
        {
            final String errorMsg = OtpProvider.errorMessage(e);
            this.logError(
                "Failed to initialize Secure Storage, " + errorMsg,
                e);
            if (canRepair) {
                // For the two listed codes the storage file is deleted and the open is tried again
                // with canRepair false, so there is at most one retry; a failed delete is only
                // logged and the retry still happens. Any other code is logged a second time as
                // unhandled, and the store is left unopened.
                switch (e.a) {
                    // Recoverable: delete the storage file and retry once
                    case -4316:
                    case -4305:
                        try {
                            SecureStorage.deleteStorageFile(context);
                        } catch (final SecureStorageSDKException e1) {
                            this.logError(
                                "Failed to delete Secure Storage",
                                e1);
                        }
                        this.initStorage(false);
                        break;
                    default:
                        this.logError(
                            "Unhandled error to initialize Secure Storage, " + errorMsg,
                            e);
                        break;
                }
            }
        } catch (final Exception e) {
            // Exceptions other than SecureStorageSDKException are logged without any repair
            // attempt.
            this.logError(
                "Failed to encrypt udid",
                e);
        }
    }

    /**
     * Converts SecureStorageSDKException into a readable error message
     * @param e SecureStorageSDKException value
     * @return Error message
     */
    public static String errorMessage(final SecureStorageSDKException e)
    {
        final String msg;
        // Each listed code maps to fixed text; only the internal-error case adds the exception's
        // own message, and a code outside the list yields "Unknown error".
        switch (e.a) {
            case -4314:
                msg = "Value contains invalid character";
                break;
            case -4312:
                msg = "Value null";
                break;
            case -4311:
                msg = "Storage does not contains requested key";
                break;
            case -4310:
                msg = "Key contains invalid character";
                break;
            case -4309:
                msg = "Key has incorrect length";
                break;
            case -4308:
                msg = "Key null";
                break;
            case -4307:
                msg = "Iteration count must be >0";
                break;
            case -4306:
                msg = "Android context null";
                break;
            case -4305:
                msg = "Storage not readable";
                break;
            case -4304:
                msg = "Storage does not exist";
                break;
            case -4303:
                msg = "Name of the storage contains invalid characters. Must be alphanumeric";
                break;
            case -4302:
                msg = "Name of the storage too long";
                break;
            case -4301:
                msg = "Name of the storage null";
                break;
            case -4300:
                msg = "Internal error: " + e.getMessage();
                break;
            default:
                msg = "Unknown error";
                break;
        }
        return msg;
    }

    /**
     * Loads the stored vectors, validates the OTP structure and reads its state
     * @return DeviceInfo instance or null on fail
     */
    public DeviceInfo readOtpState()
    {
        // Any exception raised by the parsing below is caught and turned into an error DeviceInfo,
        // which the final check reports as null, so callers see either a full result or null.
        final VectorPair vectorPair = this.loadVectors();
        final byte[] staticVector = vectorPair.staticVector;
        final byte[] dynamicVector = vectorPair.dynamicVector;
        DeviceInfo value;
        try {
            // With nothing stored, the core status is checked: 0 resets the core and throws so
            // that the generic catch builds the result; any other value is thrown as the exception
            // type caught first below, whose a() value is passed to DeviceInfo.
            if ((staticVector == null) && (dynamicVector == null)) {
                final int deviceState = OtpCore.checkStatus(null);
                if (deviceState == 0) {
                    OtpCore.reset(null);
                    // Nothing to read: ends up as an error state
                    throw new NullPointerException();
                } else {
                    throw new com.vasco.digipass.sdk.models.d(deviceState);
                }
            }
            else {
                final PointerTracker logTracker;
                // Only the static vector is stored: it is validated, then either filled into a
                // fresh PointerTracker through fillSession when its byte at index 1 is above 7, or
                // parsed together with a new zero-filled 56-byte array.
                if (dynamicVector == null) {
                    ResponseFactory.validateResponse(staticVector);
                    if (staticVector[1] > 7) {
                        logTracker = new PointerTracker();
                        ResponseFactory.fillSession(staticVector, logTracker);
                    }
                    else {
                        logTracker = ResponseFactory.parseResponse(staticVector, new byte[56]);
                    }
                }
                else {
                    // When both vectors are stored, verifyResponse runs on both before they are
                    // parsed together; any exception it throws takes the error path and gives a
                    // null result.
                    ResponseFactory.verifyResponse(staticVector, dynamicVector);
                    logTracker = ResponseFactory.parseResponse(staticVector, dynamicVector);
                }
                // The result starts from DeviceInfo(0). Its fields come partly from the parsed
                // header (serial number, password limits, reactivation limit) and partly from the
                // detail (status and the two fatal counters).
                value = new DeviceInfo(0);
                final OtpHeader responseDTOHeader = logTracker.keyBuffer;
                final OtpDetail responseDTODetail = logTracker.dataBuffer;
                final OtpDetail responseDTO = responseDTODetail;
                final OtpHeader responseDTOHeader1 = responseDTOHeader;
                final byte cryptoProcessorType = responseDTOHeader1.cryptoAppNumber;
                value.status = responseDTO.status;
                value.serialNumber = responseDTOHeader1.serialNumber;
                value.passwordMin = responseDTOHeader1.passwordMin;
                value.passwordMax = responseDTOHeader1.passwordMax;
                value.passwordFatal = responseDTOHeader1.passwordFatal;
                value.passwordFatalCounter = responseDTO.passwordFatalCounter;
                value.reactivationFatal = responseDTOHeader1.reactivationFatal;
                value.reactivationFatalCounter = responseDTO.reactivationFatalCounter;
                OtpCore.applyDetail(logTracker, false);
                // utcTime is the device clock in whole seconds at read time, not a value taken
                // from the vectors.
                value.utcTime = System.currentTimeMillis() / 1000L;
                OtpCore.toOtpEntry(logTracker.mainPointer);
                // There is one entry per tracked pointer, in pointer order: with pointerCount 2,
                // entries[0] and entries[1] are filled, and buildStatusMap and buildCounterMap
                // read them by those indexes.
                final DeviceInfo.OtpEntry[] entries
                        = new DeviceInfo.OtpEntry[logTracker.pointerCount];
                final ByteUtil2[] pointers = logTracker.pointers;
                for (int i = 0; i < logTracker.pointerCount; i++) {
                    entries[i] = OtpCore.toOtpEntry(pointers[i]);
                    }
                value.entries = entries;
            }
        }
        catch (final com.vasco.digipass.sdk.models.d sDKException) {
            value = new DeviceInfo(sDKException.a());
        }
        catch (final Exception e) {
            value = new DeviceInfo(e);
        }
        // Any non-zero error code collapses to null; the code itself is not passed on to the
        // caller.
        if (value.errorCode != 0) {
            return null;
        }
        return value;
    }

    /**
     * Reads intermediate vectors (cache) from storage
     * @return Data structure loaded from storage
     */
    public VectorPair loadVectors()
    {
        // Fields stay null for anything not read, so a store that never opened yields a pair with
        // both vectors null, which readOtpState treats as nothing stored.
        final VectorPair value = new VectorPair();
        if (this.storage == null) {
            return value;
        }
        try {
            // dynamicVector is read first: a failure there leaves both fields null, while a
            // failure on staticVector keeps the dynamic vector already read.
            value.dynamicVector = this.storage.getBytes2("dynamicVector");
            value.staticVector = this.storage.getBytes2("staticVector");
        } catch (SecureStorageSDKException e) {
            this.logError(
                    "Failed to restore vectors, " + OtpProvider.errorMessage(e),
                    e);
        }
        return value;
    }

    /**
     * Stores intermediate vectors (cache) into storage, `null` removes both
     * @param vectorPair Value to store
     * @return `true` on success, `false` otherwise
     */
    public boolean storeVectors(final VectorPair vectorPair)
    {
        if (this.storage == null) {
            return false;
        }
        try {
            // A null pair clears both keys. In a non-null pair, a null or empty array leaves that
            // key's stored value as it is, so this method cannot clear just one vector.
            if (vectorPair == null) {
                this.storage.remove("dynamicVector");
                this.storage.remove("staticVector");
            } else {
                final byte[] dynamicVector = vectorPair.dynamicVector;
                if ((dynamicVector != null) && (dynamicVector.length > 0)) {
                    this.storage.putBytes("dynamicVector", dynamicVector);
                }
                final byte[] staticVector = vectorPair.staticVector;
                if ((staticVector != null) && (staticVector.length > 0)) {
                    this.storage.putBytes("staticVector", staticVector);
                }
            }
            // After any change, initialize is called again with the context and udid used to open
            // the store; if it throws, the method returns false even though the put or remove
            // calls above already returned.
            this.storage.initialize(
                    this.reactContext,
                    this.udid
            );
            return true;
        }
        catch (SecureStorageSDKException e) {
            this.logError(
                    "Failed to store vectors, " + OtpProvider.errorMessage(e),
                    e);
        }
        return false;
    }

    /**
     * Reads the easy PIN from storage
     * @return Value loaded from storage, or the error message on fail
     */
    public String getEasyPin()
    {
        // When the store never opened the result is null rather than a message.
        if (this.storage == null) {
            return null;
        }
        try {
            return this.storage.getString("easyPin");
        }
        catch (final SecureStorageSDKException e) {
            this.logError("", e);
            return e.getMessage();
        }
    }

    /**
     * Checks for easy PIN stored
     * If the flag is not 1, the key is read and parsed once more; that result
     * is unused
     * @return `true` is easy pin flag found, `false` otherwise
     */
    public boolean hasEasyPin()
    {
        // Only a stored value that parses to exactly 1 counts. A missing store, a storage error
        // (logged, leaving the value at 0) or any other number gives false.
        int hasEasyPin = 0;
        if (this.storage == null) {
            return false;
        }
        try {
            hasEasyPin = Integer.valueOf(this.storage.getString("hasEasyPin"));
        } catch (SecureStorageSDKException e) {
            this.logError("", e);
        }
        if (hasEasyPin == 1) {
            return true;
        }
        try {
            Integer.valueOf(this.storage.getString("hasEasyPin")).intValue();
        } catch (SecureStorageSDKException e2) {
            this.logError("", e2);
        }
        return false;
    }

    /**
     * Reads the stored server time difference in seconds
     * @return Value returned from storage, 0 on fail
     */
    public long getTimeShift()
    {
        // Zero covers three cases alike: no store, a storage error, and text that is not a whole
        // number, so callers can't tell any of them from a real shift of zero.
        if (this.storage == null) {
            return 0;
        }
        try
        {
            // The stored text is the decimal seconds written by syncServerTime; for example, "-30"
            // becomes -30L.
            return Long.parseLong(this.storage.getString("timeShift"));
        }
        catch (final SecureStorageSDKException e)
        {
            this.logError(
                    "Failed to read integer, " + errorMessage(e),
                    e);
            return 0L;
        }
        catch (final NumberFormatException e)
        {
            this.logError("", e);
            return 0L;
        }
    }

    /**
     * Maps a password validation result to its message key
     */
    public String getPasswordMessage(final OtpGenerationErrorCodes state)
    {
        // A null state makes the enum switch throw, which the catch logs, so the method returns
        // the empty string; unlisted codes get the generic error key.
        String message = "";
        try
        {
            switch (state) {
                case kOtpValidationLongPassword:
                case kOtpValidationShortPassword:
                case kOtpValidationWrongPassword:
                case kOtpValidationPasswordNull:
                    message = "message.PASSO_PASSWORD_NOT_VALID";
                    break;
                case kOtpValidationReactivationLock:
                case kOtpValidationPasswordLock:
                    message = "message.PASSO_TOO_MANY_INCORRECT_ATTEMPT";
                    break;
                case kOtpValidationWeakPassword:
                    message = "message.PASSWORD_NOT_SAFE";
                    break;
                case kOtpValidationSuccess:
                    message = "message.OPERATION_COMPLETED";
                    break;
                default:
                    message = "message.PASSO_GENERIC_ERROR";
                    break;
            }
        }
        catch (final Exception e)
        {
            this.logError("", e);
        }
        return message;
    }

    /**
     * Builds the status map from the first OTP entry and device info
     */
    @SuppressWarnings("deprecation")
    public WritableNativeMap buildStatusMap()
    {
        this.loadVectors();
        final WritableNativeMap writableMap = new WritableNativeMap();
        // Defaults mark missing data: "N/A" for text, -1 for numbers, and (byte)0xFF, which putInt
        // sign-extends to -1.
        String authModeValue = "N/A";
        byte cryptoProcessorValue = (byte)0xFF;
        // status comes from getStatusCode, which parses the stored vectors again on its own, so
        // status and the fields below come from two separate reads.
        final OtpStatusCodes statusCode = this.getStatusCode();
        Date lastTimeUsedValue = new Date(1970, 1, 1);
        final DeviceInfo vectorInfo = this.readOtpState();
        String serialNumberValue = "N/A";
        int timeStepValue = -1;
        byte passwordFatalValue = -1;
        byte passwordFatalCounterValue = -1;
        int passwordMinValue = -1;
        int passwordMaxValue = -1;
        byte reactivationFatalValue = -1;
        byte reactivationFatalCounterValue = -1;
        long utcTimeValue = -1L;
        // Timing and mode come only from the first entry and are filled when at least one entry
        // exists; the device limits below need only a successful read.
        if ((vectorInfo != null) && (vectorInfo.entries != null) && (vectorInfo.entries.length > 0))
        {
            final DeviceInfo.OtpEntry otpEntry = vectorInfo.entries[0];
            // Entry timestamps are in seconds; multiplying by 1000 gives milliseconds, so 60
            // becomes 60000 ms after the epoch.
            lastTimeUsedValue = new Date(otpEntry.timestamp * 1000L);
            timeStepValue = otpEntry.timeStep;
            authModeValue = otpEntry.authenticationMode;
            cryptoProcessorValue = otpEntry.cryptoAppNumber;
        }
        if (vectorInfo != null) {
            passwordFatalValue = vectorInfo.passwordFatal;
            passwordFatalCounterValue = vectorInfo.passwordFatalCounter;
            passwordMinValue = vectorInfo.passwordMin;
            passwordMaxValue = vectorInfo.passwordMax;
            reactivationFatalValue = vectorInfo.reactivationFatal;
            reactivationFatalCounterValue = vectorInfo.reactivationFatalCounter;
            utcTimeValue = vectorInfo.utcTime;
            serialNumberValue = ((vectorInfo.serialNumber != null) ? vectorInfo.serialNumber : "N/A");
        }
        writableMap.putInt("status", statusCode.toInt());
        writableMap.putString("serialNumber", serialNumberValue);
        writableMap.putInt("passwordFatal", passwordFatalValue);
        writableMap.putInt("passwordFatalCounter", passwordFatalCounterValue);
        writableMap.putInt("passwordMin", passwordMinValue);
        writableMap.putInt("passwordMax", passwordMaxValue);
        writableMap.putInt("reactivationFatal", reactivationFatalValue);
        writableMap.putInt("reactivationFatalCounter", reactivationFatalCounterValue);
        // Here lastTimeUsed is sent as Date.toString() text, while buildCounterMap sends the same
        // kind of value as epoch milliseconds.
        writableMap.putString("lastTimeUsed", lastTimeUsedValue.toString());
        // hasEasyPin reads the store on its own, separately from the vector reads above.
        writableMap.putBoolean("hasEasyPin", this.hasEasyPin());
        writableMap.putDouble("utcTime", utcTimeValue);
        writableMap.putInt("timeStep", timeStepValue);
        writableMap.putString("authenticationMode", authModeValue);
        writableMap.putInt("cryptoAppNumber", cryptoProcessorValue);
        return writableMap;
    }

    /**
     * Builds the counter map from the second OTP entry
     */
    @SuppressWarnings("deprecation")
    public WritableNativeMap buildCounterMap()
    {
        this.loadVectors();
        final WritableNativeMap writableMap = new WritableNativeMap();
        boolean eventBasedValue = false;
        boolean timeBasedValue = false;
        Date lastTimeUsedValue = new Date(1970, 1, 1);
        final OtpStatusCodes statusCode = this.getStatusCode();
        final DeviceInfo vectorInfo = this.readOtpState();
        int timeStepValue = -1;
        long eventCounterValue = -1L;
        // At least two entries are needed, and entries[1] is read; with fewer, the map holds false
        // flags, -1 for the step and counter, and the default lastTimeUsed.
        if ((vectorInfo != null) && (vectorInfo.entries != null) && (vectorInfo.entries.length > 1))
        {
            final DeviceInfo.OtpEntry otpEntry = vectorInfo.entries[1];
            eventBasedValue = otpEntry.eventBased;
            timeBasedValue = otpEntry.timeBased;
            timeStepValue = otpEntry.timeStep;
            eventCounterValue = otpEntry.eventCounter;
            lastTimeUsedValue = new Date(otpEntry.timestamp * 1000L);
        }
        writableMap.putInt("status", statusCode.toInt());
        writableMap.putBoolean("eventBased", eventBasedValue);
        writableMap.putBoolean("timeBased", timeBasedValue);
        writableMap.putInt("timeStep", timeStepValue);
        writableMap.putDouble("eventCounter", eventCounterValue);
        // lastTimeUsed goes out as epoch milliseconds in a double; a timestamp of 60 seconds gives
        // 60000.0.
        writableMap.putDouble("lastTimeUsed", lastTimeUsedValue.getTime());
        return writableMap;
    }

    /**
     * Reads the OTP status, not activated when no valid state is stored
     */
    public OtpStatusCodes getStatusCode()
    {
        this.loadVectors();
        final DeviceInfo vectorInfo = this.readOtpState();
        // A failed or empty read maps to not activated rather than to an error.
        if (vectorInfo == null) {
            return OtpStatusCodes.kOtpStatusNotActivated;
        }
        // status is used as an ordinal, so a value of 2 selects the third constant; it must lie
        // inside the range of values().
        return OtpStatusCodes.values()[vectorInfo.status];
    }

    /**
     * Carries the two vectors as read from or written to storage; either field may be null when
     * that vector is absent.
     */
    public static final class VectorPair
    {
        public byte[] dynamicVector;
        public byte[] staticVector;
    }

    /**
     * Stores the difference between server and device time in seconds
     */
    public boolean syncServerTime(final String serverTime)
    {
        Date serverDate = null;
        try
        {
            // The pattern has no zone field, so the text is read as local time in the device's
            // default time zone.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
            serverDate = simpleDateFormat.parse(serverTime);
        }
        catch (final ParseException e)
        {
            this.logError("OTPProvider : syncServerTime date parse error", e);
            return false;
        }
        // Both times are truncated to seconds before subtracting: a server clock at 12:00:30.900
        // against a device clock at 12:00:00.100 gives 30 - 0 = 30. A server ahead of the device
        // gives a positive shift.
        final long serverTimeSecond = serverDate.getTime() / 1000L;
        final long deviceTimeSecond = System.currentTimeMillis() / 1000L;
        final long difference = serverTimeSecond - deviceTimeSecond;
        this.debugLog("--------------------");
        this.debugLog("OTPProvider : syncServerTime");
        this.debugLog("OTPProvider: Server Time " + serverTime);
        this.debugLog("OTPProvider: Current Time " + System.currentTimeMillis());
        this.debugLog("OTPProvider : SDK TimeShift " + difference);
        this.debugLog("--------------------");
        // The shift is computed and logged even when no store is open; only at this point is false
        // returned.
        if (this.storage == null) {
            return false;
        }
        try {
            // The shift is stored as decimal text, the form that getTimeShift parses back.
            this.storage.putString("timeShift", String.valueOf(difference));
            this.storage.initialize(
                    this.reactContext,
                    this.udid
            );
            return true;
        }
        catch (final SecureStorageSDKException e) {
            this.logError(
                    "Failed to store long, " + OtpProvider.errorMessage(e),
                    e);
        }
        return false;
    }

    public void debugLog(final String log) {
        // Null messages are dropped; other messages are kept only outside production and build up
        // in logs for the object's lifetime.
        if (log == null) {
            return;
        }
        if (!Environment.isProduction()) {
            this.logs.add(log);
        }
    }

    public void logError(final String error,
                   final Exception exception)
    {
        // In production nothing is recorded. Elsewhere an empty or null message is skipped but the
        // exception's toString() is always added, so one failure adds one or two entries.
        if (!Environment.isProduction()) {
            if (error != null && !error.isEmpty()) {
                this.logs.add(error);
            }
            this.logs.add(exception.toString());
        }
    }

}
