/*
 * Holds the initial data of an identity flow, built by one of two factories. fromMap fills the six
 * constructor values, whose required parts are read through the throwing getters. parse passes
 * nulls to the constructor and instead sets the lateinit and var fields after construction. So
 * each set of accessors is usable only on data from its own factory.
 */
package unnamed

import com.dratelix.odeabank.enverify.enums.CallTypes
import com.dratelix.odeabank.enverify.enums.IdentityTypes
import com.dratelix.odeabank.verifyFlow.enums.VerifyFlowTypes

/**
 * The initial data of an identity flow, in one of two shapes: the verify flow's (fromMap) or the
 * EnVerify screen's (parse). Each shape's required parts are read only on data of that shape.
 */
data class EnverifyInitialData(

    val calibrationParameters: CalibrationParameters?,

    private val configs: EnverifyConfigs?,

    private val integration: PostIntegrationData?,

    val transferParameters: HashMap<String, String>?,

    val sdkTriesParameters: SdkTriesParameters?,

    private val resources: EnverifyResources?
) {
    /**
     * These getters throw on an instance from parse, which passes null for every constructor
     * value.
     */
    val enverifyConfigs: EnverifyConfigs get() = configs!!
    val postIntegration: PostIntegrationData get() = integration!!
    val enverifyResources: EnverifyResources get() = resources!!

    /** The EnVerify shape: the customer and session posted with the call. */
    class IntegrationData(
        val callType: CallTypes,
        val sessionKey: String,
        val firstName: String?,
        val lastName: String?,
        val phone: String?,
        val identityNo: String?,
        val identityType: IdentityTypes?,
        val additionalInfo: HashMap<String, String>
    )

    /** The EnVerify shape: the SDK's init key, the pinned certificate and the back office. */
    class ServiceConfig(val initKey: String?, val certificate: String, val backOfficeBaseUrl: String?)

    /** The EnVerify shape: dialog texts; the first three are the defaults of every dialog. */
    class DialogTexts(
        val buttonTitle: String,
        val defaultTitle: String,
        val defaultDescription: String,
        val localHangupTitle: String?,
        val localHangupDescription: String?,
        val localHangupButtonTitle: String?,
        val idTypeWarningTitle: String?,
        val forceHangupTitle: String?,
        val rmForceHangupTitle: String?
    )

    /**
     * Set only by parse; reading this or serviceConfig on data from fromMap throws, since they are
     * never initialized there.
     */
    lateinit var integrationData: IntegrationData
    lateinit var serviceConfig: ServiceConfig
    /**
     * Null when parse finds no such key, and on data from fromMap.
     */
    var launchOptions: HashMap<*, *>? = null
    var dialogTexts: DialogTexts? = null
    var triesParameters: SdkTriesParameters? = null

    companion object Factory {
        /**
         * Reads the EnVerify screen's map: "integrationData" and "serviceConfig" are required (a
         * missing one throws); "launchOptions", "dialogTexts" and "triesParameters" may be absent.
         */
        fun parse(map: HashMap<*, *>): EnverifyInitialData {
            // A missing key or a non-map value makes the cast throw, so both required sections
            // fail fast before any object is built.
            val integration = map["integrationData"] as Map<String, Any?>
            val config = map["serviceConfig"] as Map<String, Any?>
            // The constructor values are all null, so the fromMap-side getters throw on this
            // instance.
            return EnverifyInitialData(null, null, null, null, null, null).apply {
                // callType must name a CallTypes constant or valueOf throws, while sessionKey must
                // be a non-null String; additionalInfo falls back to an empty map.
                integrationData = IntegrationData(
                    CallTypes.valueOf(integration["callType"] as String),
                    integration["sessionKey"] as String,
                    integration["firstName"] as String?,
                    integration["lastName"] as String?,
                    integration["phone"] as String?,
                    integration["identityNo"] as String?,
                    IdentityTypes.fromValue(integration["identityType"] as String?),
                    (integration["additionalInfo"] as HashMap<String, String>?) ?: HashMap()
                )
                serviceConfig = ServiceConfig(
                    config["initKey"] as String?, config["certificate"] as String, config["backOfficeBaseUrl"] as String?
                )
                // Kept as an untyped map and not parsed further here.
                launchOptions = map["launchOptions"] as HashMap<*, *>?
                dialogTexts = (map["dialogTexts"] as Map<String, String?>?)?.let {
                    // getValue throws when one of the three default keys is absent, and !! throws
                    // when it is present but null; the other six simply read as null.
                    DialogTexts(
                        it.getValue("buttonTitle")!!, it.getValue("defaultTitle")!!, it.getValue("defaultDescription")!!,
                        it["localHangupTitle"], it["localHangupDescription"], it["localHangupButtonTitle"],
                        it["idTypeWarningTitle"], it["forceHangupTitle"], it["rmForceHangupTitle"]
                    )
                }
                triesParameters = (map["triesParameters"] as HashMap<String, String>?)?.let { SdkTriesParametersParser(it).result }
            }
        }

        public fun fromMap(map: HashMap<String, Any?>): EnverifyInitialData {
            // Optional: a missing key leaves calibrationParameters null instead of throwing.
            val calibrationParameters = map["calibrationParameters"]?.let {  CalibrationParametersParser(
                it as HashMap<String, String>).result }
            // Required: a missing enverifyConfigs map makes the cast throw.
            val enverifyConfigs = EnverifyConfigsParser(map["enverifyConfigs"] as HashMap<String, String>).result

            val postIntegrationMap = map["postIntegration"] as HashMap<String, String>

            // Name, Surname and Reference are read as nullable here, but the casts when
            // PostIntegrationData is built throw if any of them is null.
            val postName: String? = postIntegrationMap["Name"] as String?
            val postSurname: String? = postIntegrationMap["Surname"] as String?
            val postIdRegistration: String? = postIntegrationMap["IDRegistration"] as String?
            val postReference: String? = postIntegrationMap["Reference"] as String?
            val postCallType: CallTypes = CallTypes.valueOf(postIntegrationMap["CallType"] as String)

            // Read through a map typed as String values, so this nested map passes only because
            // generic types are erased at runtime.
            val postData: HashMap<String, String>? = postIntegrationMap["Data"] as HashMap<String, String>?

            val postCitizenshipNumber: String? = postIntegrationMap["CitizenshipNumber"] as String?
            val postPhone: String? = postIntegrationMap["Phone"] as String?

            val postIdentityType: IdentityTypes? = IdentityTypes.fromValue(postIntegrationMap["IdentityType"] as String?)
            // flowType is required and must match a VerifyFlowTypes constant name exactly, or
            // valueOf throws.
            val postFlowType: VerifyFlowTypes = VerifyFlowTypes.valueOf(postIntegrationMap["flowType"] as String)
            val postCardSerialNo: String? = postIntegrationMap["CardSerialNo"] as String?
            val postBirthDate = postIntegrationMap["BirthDate"] as String?
            val postValidityEndDate = postIntegrationMap["ValidityEndDate"] as String?
            val postCategoryType = postIntegrationMap["CategoryType"] as String?

            val postIntegration = PostIntegrationData(postName as String, postSurname as String, postIdRegistration, postReference as String,postCallType, postData, postCitizenshipNumber, postPhone, postIdentityType, postFlowType, postCardSerialNo, postBirthDate, postValidityEndDate, postCategoryType)
            // Optional, like sdkTriesParameters below; both stay null when absent.
            val transferParameters = map["transferParameters"] as HashMap<String, String>?

            val sdkTriesParameters = map["sdkTriesParameters"]?.let {
                SdkTriesParametersParser(
                    it as HashMap<String, String>).result }

            // Required, like enverifyConfigs; a missing map throws here.
            val enverifyResources = EnverifyResourcesParser(map["enverifyResources"] as HashMap<String, String>).result

            // Every constructor value is given, so the getters work on this instance, but the
            // lateinit fields stay unset.
            return EnverifyInitialData(calibrationParameters,
                enverifyConfigs,
                postIntegration,
                transferParameters,
                sdkTriesParameters,
                enverifyResources)
        }
    }
}
