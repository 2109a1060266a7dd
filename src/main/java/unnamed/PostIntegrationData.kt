package unnamed

import com.dratelix.odeabank.enverify.enums.CallTypes
import com.dratelix.odeabank.enverify.enums.IdentityTypes
import com.dratelix.odeabank.verifyFlow.enums.VerifyFlowTypes

/**
 * The verify flow's customer and integration data: the integration id opens the SDK session, and
 * data is posted as the integration's additional info.
 */
class PostIntegrationData(
    val firstName: String,
    val lastName: String,
    val idRegistration: String?,
    val integrationId: String,
    val callType: CallTypes,
    val data: HashMap<String, String>?,
    val identityNo: String?,
    val phone: String?,
    val identityType: IdentityTypes?,
    val flowType: VerifyFlowTypes,
    val documentNumber: String?,
    val birthDate: String?,
    val expiryDate: String?,
    val category: String?
)
