package com.torletor.idverify

import androidx.fragment.app.FragmentActivity
import com.torletor.idverify.interfaces.IDVerifyCallback
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class IdHost : FragmentActivity(), IDVerifyCallback by recorder(calls) {
    companion object {
        @JvmField
        val calls: MutableList<List<Any?>> = CopyOnWriteArrayList()

        private fun recorder(calls: MutableList<List<Any?>>) = Proxy.newProxyInstance(
            IDVerifyCallback::class.java.classLoader, arrayOf(IDVerifyCallback::class.java)
        ) { _, method, args -> calls.add(listOf(method.name) + (args?.toList() ?: emptyList())); null } as IDVerifyCallback
    }
}
