package flow

import com.dradeno.dokatrust.model.DTChallenge
import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import com.dratelix.odeabank.R
import kotlin.jvm.internal.Ref
import unnamed.BooleanCallback
import unnamed.TsConfirmationBottomSheet
import x.ServerResponse

/**
 * Fills the signing sheet once it is shown: the header of its signing type (the confirm button
 * acts on it), the challenge's message and rows, its button labels, and the countdown of the time
 * left to sign.
 */
class ChallengeUiUpdater(
    private val flow: DTPersistentConnectionFlow,
    private val challengeRef: Ref.ObjectRef<DTChallenge?>,
    private val remainingSeconds: Ref.LongRef,
    private val sheet: TsConfirmationBottomSheet,
    private val signingRef: Ref.ObjectRef<DokaTrustManager.SigningType>,
    private val response: ServerResponse?
) : BooleanCallback {
    override fun invoke(shown: Any?): Any? {
        if (shown != true) return Unit
        fill(sheet, signingRef.element, challengeRef.element, remainingSeconds.element)
        return Unit
    }

    companion object {
        fun fill(sheet: TsConfirmationBottomSheet, type: DokaTrustManager.SigningType, challenge: DTChallenge?, seconds: Long) {
            sheet.tvTsHeader.setText(
                when (type) {
                    DokaTrustManager.SigningType.documentSign -> R.string.tsConfirmationSheetDocHeader
                    DokaTrustManager.SigningType.externalLoginSign -> R.string.login_sign_title
                    else -> R.string.transaction_signing_title
                }
            )
            sheet.tvInfoMessage.text = challenge?.description?.ifEmpty { null } ?: challenge?.title
            sheet.infoAdapter?.items = challenge?.items ?: emptyList()
            challenge?.signButtonLabel?.ifEmpty { null }?.let { sheet.btnConfirm.text = it }
            challenge?.cancelButtonLabel?.ifEmpty { null }?.let { sheet.btnCancel.text = it }
            sheet.tvCountdownText.text = challenge?.countdownLabel ?: ""
            sheet.startCountdown(seconds)
        }
    }
}
