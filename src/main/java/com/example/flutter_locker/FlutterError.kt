/*
 * A Throwable that carries an error code, an optional message and arbitrary details.
 */
package com.example.flutter_locker

class FlutterError (
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()
