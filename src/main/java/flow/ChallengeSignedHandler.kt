/*
 * Marks the shared challenge as signed, serializes it with Gson, signs the raw content when
 * settings exist, and sends the built message through the signer. It makes no signing-callback
 * call and sets the flow active rather than inactive.
 */
package flow

import com.dradeno.dokatrust.model.DTChallenge
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import com.google.gson.Gson
import com.google.protobuf.ByteString
import kotlin.jvm.internal.Ref
import unnamed.ChallengeBuilder
import unnamed.ProtoMessageBuilder

class ChallengeSignedHandler(
    private val challengeRef: Ref.ObjectRef<DTChallenge?>,
    private val challenge: ChallengeBuilder,
    private val flow: DTPersistentConnectionFlow,
    private val builder: ProtoMessageBuilder
) : () -> Unit {
    override fun invoke() {
        challengeRef.element?.isSigned = true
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
        builder.setLocation(challenge.build())
        flow.signer.send(builder.build())
        // Set only after the send call has returned.
        flow.active = true
    }
}
