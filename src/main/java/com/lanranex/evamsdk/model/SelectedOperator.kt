package com.lanranex.evamsdk.model

/** How an in-app message's selection value is compared. */
@kotlinx.serialization.Serializable
enum class SelectedOperator { EQUAL, NOT_EQUAL, GREATER_THAN, LESS_THAN }
