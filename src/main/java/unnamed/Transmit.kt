@file:JvmName("Transmit")

package unnamed

import android.nfc.tech.IsoDep
import io.codevo.odea.tapauth.nfc.CommandAPDU
import io.codevo.odea.tapauth.nfc.ResponseAPDU

/** Sends one APDU as it is over the tag's connection and gives the card's answer. */
fun transmit(command: CommandAPDU, isoDep: IsoDep): ResponseAPDU = ResponseAPDU(isoDep.transceive(command.apdu))
