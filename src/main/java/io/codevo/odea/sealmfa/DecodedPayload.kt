package io.codevo.odea.sealmfa

/** The decrypted mTLS key-store payload: its header (aad) and its text. */
class DecodedPayload(val aad: String, val content: String)
