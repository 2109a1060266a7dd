/*
 * Runs a session's authenticate exchange as a function value that takes the command data. When the
 * session is flagged as reading, it reports progress, sends the command wrapped by secure
 * messaging under the session lock, throws on any status other than 90 00, stores the unwrapped
 * reply in Base64 as authenticationResponse and counts down the session latch. Separately, when
 * the session is busy and has a non-null DG14 entry, it reports the authenticating step once more.
 */
package io.codevo.odea.tapauth.nfc

import android.util.Base64
import unnamed.transmit

class AuthenticateChipReference(private val receiver: BacCardSession) : (ByteArray) -> Unit {

    override fun invoke(data: ByteArray) {
        if (receiver.isReading) {
            synchronized(receiver) {
                receiver.progressListener?.let {
                    val task = (it as TaskProgressListener).nfcReadTask
                    NfcReadTask.publishChipAuthProgress(
                        task,
                        arrayOf(OnProgressUpdateListener.Action.AUTHENTICATING)
                    )
                }

                val authenticate = CommandAPDU(0x00, 0x88, 0x00, 0x00, data, 256)
                val xapdu = receiver.secureMessaging.wrap(authenticate, 256)
                val rapdu = transmit(xapdu, receiver.isoDep)
                // A failing status throws before the latch is counted down, so nothing here
                // releases a waiting thread.
                if (rapdu.sw1 != 0x90.toByte() || rapdu.sw2 != 0x00.toByte()) {
                    throw IllegalArgumentException(
                        "Unexpected response  " + rapdu.sw1
                            .toInt() + "  " + rapdu.sw2.toInt()
                    )
                }
                val untr = receiver.secureMessaging.unwrap(rapdu.getBytes())
                val sods = untr.data
                val encodedSods = Base64.encodeToString(sods, Base64.NO_WRAP)
                receiver.result.authenticationResponse = encodedSods
                receiver.latch.countDown()
            }
        }
        val hasDg14 = receiver.isBusy && receiver.result.files.firstOrNull { x -> x.first == "DG14" }?.second != null
        if (hasDg14) {
            receiver.progressListener?.let {
                val task = (it as TaskProgressListener).nfcReadTask
                NfcReadTask.publishChipAuthProgress(
                    task,
                    arrayOf(OnProgressUpdateListener.Action.AUTHENTICATING)
                )
            }
        }
    }

}
