package io.codevo.odea.tapauth.nfc

/**
 * Wraps transceive so a file read can be passed as a function value.
 */
class DgFileDataReference(private val receiver: BacCardSession) : (CommandAPDU) -> ByteArray {

    override fun invoke(command: CommandAPDU): ByteArray {
        return receiver.transceive(command)
    }
}
