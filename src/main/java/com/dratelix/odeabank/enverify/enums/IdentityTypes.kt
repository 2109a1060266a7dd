/*
 * Holds a single identity document type, looked up by its label string through the companion map.
 */
package com.dratelix.odeabank.enverify.enums

import unnamed.EnumLookup

enum class IdentityTypes(val type: String) {
    TCKimlik("TC Kimlik Kartı");

    companion object : EnumLookup<String, IdentityTypes>(IdentityTypes.values().associateBy { it.type })
}
