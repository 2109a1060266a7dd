package unnamed

import com.dratelix.odeabank.enverify.enums.CallTypes
import com.dratelix.odeabank.enverify.enums.IdentityTypes
import com.dratelix.odeabank.verifyFlow.enums.VerifyFlowTypes

data class EnverifyInitialData(

    val calibrationParameters: CalibrationParameters?,

    val enverifyConfigs: EnverifyConfigs,

    val postIntegration: PostIntegrationData,

    val transferParameters: HashMap<String, String>?,

    val sdkTriesParameters: SdkTriesParameters?,

    val enverifyResources: EnverifyResources
) {

    companion object Factory {
        /**
         * Only "enverifyConfigs", "postIntegration" and "enverifyResources" are required. A
         * missing one fails its non-null cast with an exception. The other three top-level entries
         * become null when absent.
         */
        public fun fromMap(map: HashMap<String, Any?>): EnverifyInitialData {
            val calibrationParameters = map["calibrationParameters"]?.let {  CalibrationParametersParser(
                it as HashMap<String, String>).result }
            // These casts are unchecked because of generic erasure. A map holding non-String
            // values passes here and fails only where a value is read.
            val enverifyConfigs = EnverifyConfigsParser(map["enverifyConfigs"] as HashMap<String, String>).result

            val postIntegrationMap = map["postIntegration"] as HashMap<String, String>

            val postName: String? = postIntegrationMap["Name"] as String?
            val postSurname: String? = postIntegrationMap["Surname"] as String?
            val postIdRegistration: String? = postIntegrationMap["IDRegistration"] as String?
            val postReference: String? = postIntegrationMap["Reference"] as String?
            val postCallType: CallTypes = CallTypes.valueOf(postIntegrationMap["CallType"] as String)

            val postData: HashMap<String, String>? = postIntegrationMap["Data"] as HashMap<String, String>?

            val postCitizenshipNumber: String? = postIntegrationMap["CitizenshipNumber"] as String?
            val postPhone: String? = postIntegrationMap["Phone"] as String?

            val postIdentityType: IdentityTypes? = IdentityTypes.fromValue(postIntegrationMap["IdentityType"] as String)
            val postFlowType: VerifyFlowTypes = VerifyFlowTypes.valueOf(postIntegrationMap["flowType"] as String)
            val postCardSerialNo: String? = postIntegrationMap["CardSerialNo"] as String?
            val postBirthDate = postIntegrationMap["BirthDate"] as String?
            val postValidityEndDate = postIntegrationMap["ValidityEndDate"] as String?
            val postCategoryType = postIntegrationMap["CategoryType"] as String?

            val postIntegration = PostIntegrationData(postName as String, postSurname as String, postIdRegistration, postReference as String,postCallType, postData, postCitizenshipNumber, postPhone, postIdentityType, postFlowType, postCardSerialNo, postBirthDate, postValidityEndDate, postCategoryType)
            val transferParameters = map["transferParameters"] as HashMap<String, String>?

            val sdkTriesParameters = map["sdkTriesParameters"]?.let {
                SdkTriesParametersParser(
                    it as HashMap<String, String>).result }

            val enverifyResources = EnverifyResourcesParser(map["enverifyResources"] as HashMap<String, String>).result

            return EnverifyInitialData(calibrationParameters,
                enverifyConfigs,
                postIntegration,
                transferParameters,
                sdkTriesParameters,
                enverifyResources)
        }
    }
}
