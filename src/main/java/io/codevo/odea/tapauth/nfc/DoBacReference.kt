package io.codevo.odea.tapauth.nfc

import unnamed.MrzInfo

/**
 * Binds authenticate to one session so it can be passed around as a function value.
 */
class DoBacReference(private val receiver: BacCardSession) : (MrzInfo) -> Unit {

    override fun invoke(mrzInfo: MrzInfo) {
        BacCardSession.authenticate(receiver, mrzInfo)
    }
}
