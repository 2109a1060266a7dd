/*
 * Tries a TCP connection to loopback port 27042, records in the shared flag whether it opened, and
 * counts the latch down either way.
 */
package com.dradeno.dokatrust.ui

import java.io.IOException
import java.net.Socket
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class PortProbeTask(
    private val reachable: Ref.BooleanRef,
    private val done: CountDownLatch,
) : () -> Unit {
    override operator fun invoke() {
        try {
            Socket("127.0.0.1", 27042)
                .close()
            reachable.element = true
            done.countDown()
        } catch (e: IOException) {
            reachable.element = false
            done.countDown()
        }
    }
}
