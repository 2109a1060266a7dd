/*
 * Transmits a command built from 4 and the session's applicationId over its IsoDep link while
 * holding the session lock.
 */
package io.codevo.odea.tapauth.nfc

import unnamed.transmit

class SendSelectAppletReference(private val receiver: BacCardSession) : () -> Unit {

    override fun invoke() {
        synchronized(receiver) {
            transmit(
                CommandAPDU(
                    4, receiver.applicationId
                ),
                receiver.isoDep
            )
        }
    }
}
