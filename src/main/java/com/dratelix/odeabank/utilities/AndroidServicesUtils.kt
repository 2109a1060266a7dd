/*
 * Status enums; each NFCStatus carries the string code that getNFCStatus resolves.
 */
package com.dratelix.odeabank.utilities

class AndroidServicesUtils {
  enum class GoogleServiceStatus {
    Available,
    Unavailable
  }
  enum class NFCStatus(val status: String) {
    HasNFC("0"),
    NoNFC("1"),
    DisabledNFC("2")
  }
}
