/*
 * A card service exception that carries only the given error code.
 */
package io.codevo.odea.tapauth.nfc

class WrongMrzException(errorCode: Int) : CardServiceException(errorCode)
