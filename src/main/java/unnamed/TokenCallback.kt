package unnamed

import com.dratelix.odeabank.enverify.activity.EnverifyActivity
import com.dratelix.odeabank.enverify.activity.EnverifySettingListener
import com.dratelix.odeabank.verifyFlow.activity.VerifyFlowActivity
import com.dratelix.odeabank.verifyFlow.activity.VerifyFlowSettingListener
import com.valrevia.enverify.service.Auth2TokenService
import com.valrevia.enverify.service.GetSettingService

/**
 * The back-office token answer of an identity flow's activity: with the token it fetches the
 * settings, whose listener configures the SDK and starts the flow; a refused token is a settings
 * failure of that listener.
 */
class TokenCallback private constructor(
    private val settingListener: GetSettingService.GetSettingServiceListener
) : Auth2TokenService.Auth2TokenServiceListener {

    constructor(activity: EnverifyActivity) : this(EnverifySettingListener(activity))

    constructor(activity: VerifyFlowActivity) : this(VerifyFlowSettingListener(activity))

    override fun onSuccess(token: String?) {
        GetSettingService(settingListener).getSetting()
    }

    override fun onFailure(message: String?) {
        settingListener.onFailure(message)
    }
}
