/*
 * Marks the shared challenge as unsigned, serializes it with Gson into the challenge builder,
 * signs the raw content when settings exist, and sends the built message through the signer. It
 * then reports an external user dismissal to the signing callback and sets the flow inactive.
 * Unlike the cancel handler, it leaves isCancelled untouched while reporting the same hiding type.
 */
package flow

import com.dradeno.dokatrust.model.DTChallenge
import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import com.google.gson.Gson
import com.google.protobuf.ByteString
import kotlin.jvm.internal.Ref
import unnamed.ChallengeBuilder
import unnamed.ProtoMessageBuilder
import x.ServerResponse

class ChallengeDismissHandler(
    private val challengeRef: Ref.ObjectRef<DTChallenge?>,
    private val challenge: ChallengeBuilder,
    private val flow: DTPersistentConnectionFlow,
    private val builder: ProtoMessageBuilder,
    private val signingTypeRef: Ref.ObjectRef<DokaTrustManager.SigningType>,
    private val response: ServerResponse
) : () -> Unit {
    override fun invoke() {
        challengeRef.element?.isSigned = false
        // If the referenced challenge is null, setData receives null.
        challenge.setData(challengeRef.element?.let { Gson().toJson(it) })
        // Stays null when flow.settings is null, so setSignature then receives null.
        var sig: String? = null
        flow.settings?.let {
            // The content is held as String or ByteString; decode once and keep the String.
            val data = challenge.rawContent.let { c -> if (c is String) c else (c as ByteString).toStringUtf8() }
            challenge.rawContent = data
            sig = it.sign(data)
        }
        challenge.setSignature(sig)
        // The challenge is built only after its data and signature are set.
        builder.setLocation(challenge.build())
        flow.signer.send(builder.build())
        flow.signingCallback?.dtmSigningDidHide(
            signingTypeRef.element,
            DokaTrustManager.HidingType.byExternalUserDismiss,
            response.message()?.trim(),
            response.items().getMap()
        )
        flow.active = false
    }
}
