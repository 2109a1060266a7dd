package com.valrevia.enverify

import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/** The host app of the tests: an activity that records every callback the SDK makes, with its arguments. */
class HostActivity : FragmentActivity(), EnVerifyCallback by recorder(calls) {
    companion object {
        /** Callback name followed by its arguments, in order. */
        @JvmField
        val calls: MutableList<List<Any?>> = CopyOnWriteArrayList()

        private fun recorder(calls: MutableList<List<Any?>>) = Proxy.newProxyInstance(
            EnVerifyCallback::class.java.classLoader, arrayOf(EnVerifyCallback::class.java)
        ) { _, method, args -> calls.add(listOf(method.name) + (args?.toList() ?: emptyList())); null } as EnVerifyCallback
    }
}
