/*
 * An operator paired with an integer value; the operator is null and the value 0 when absent.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationSelection : BaseModel(), Serializable {
    val selectedOperator: SelectedOperator? = null
    val value: Int = 0
}
