package io.codevo.odea.sealmfa

import kotlinx.serialization.Serializable

/** Reports a push message's delivery: the acknowledgement token (null when it failed), the operation and the outcome. */
@Serializable
internal data class AckReport(val token: String?, val operationId: String, val acknowledged: Boolean)
