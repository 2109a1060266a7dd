/*
 * Packs several unrelated callbacks into one class, and each interface method treats target as a
 * different type. then subscribes to the topic held in target: it queues a serialized "S"
 * operation in the subscriber's store, registers a pending completion source, starts syncing and
 * returns that source's task. onMessage picks its work by kind: for kind 0 it reads a secret and
 * replies with a result or error list, and for other kinds it delegates to JavaObjectHostHandler.
 * reply hands target and the value to WebViewFlutterApi.b, and run destroys the cached embedding
 * engine and clears the holder.
 */
package com.example.flutter_locker

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView
import unnamed.EmbeddingEngineHolder
import unnamed.JavaObjectHostHandler
import unnamed.TopicOperation
import unnamed.TopicSubscriber

/**
 * Shared callback object; [kind] selects which message handler runs and [target] holds
 * the object that handler works on.
 */
class MessageRouter(@JvmField val target: Any?, @JvmField val kind: Int) :
    BasicMessageChannel.MessageHandler<Any?>,
    SuccessContinuation<Any?, Any?>,
    Runnable,
    BasicMessageChannel.Reply<Any?> {

    /**
     * Requires target to be the topic String and result a TopicSubscriber; any other types throw
     * ClassCastException.
     */
    override fun then(result: Any?): Task<Any?> {
        val topic = target as String
        val subscriber = result as TopicSubscriber
        val operation = TopicOperation("S", topic)
        val store = subscriber.store
        // Appends under the store's monitor so concurrent writers to the shared queue are
        // serialized.
        synchronized(store) {
            store.queue.add(operation.serialized)
        }
        // The returned task is the source's task, so it stays pending until the source registered
        // with the subscriber is completed.
        val source = TaskCompletionSource<Any?>()
        subscriber.addPendingOperation(operation, source)
        val task = source.task
        subscriber.startSyncIfNecessary()
        return task
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            0 -> {
                // Kind 0 expects target to be a PigeonApi and message a list whose first element
                // is a ReadSecretRequest.
                val api = target as PigeonApi
                val args = message as List<Any?>
                val request = args[0] as ReadSecretRequest
                api.readSecret(request) { result ->
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        // Error envelope has three elements, exception simple name, toString and
                        // null; success sends a one-element list, so a result "x" replies ["x"]
                        // and a null success replies [null].
                        reply.reply(listOf(error.javaClass.simpleName, error.toString(), null))
                    } else {
                        reply.reply(listOf(result.getOrNull()))
                    }
                }
            }
            else -> JavaObjectHostHandler.handleMessage(
                target as GeneratedAndroidWebView.JavaObjectHostApi,
                message,
                reply
            )
        }
    }

    override fun reply(reply: Any?) {
        // target must be the Reply<Void> passed at construction; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        GeneratedAndroidWebView.WebViewFlutterApi.b(
            target as GeneratedAndroidWebView.WebViewFlutterApi.Reply<Void>,
            reply
        )
    }

    override fun run() {
        val holder = target as EmbeddingEngineHolder
        // The engine is looked up by a fixed cache key, and removing it after destroy keeps later
        // lookups from returning a destroyed engine.
        val engine = FlutterEngineCache.getInstance().get("ivs_embedding_engine")
        if (engine != null) {
            engine.destroy()
            FlutterEngineCache.getInstance().remove("ivs_embedding_engine")
        }
        // Holder fields are cleared whether or not an engine was cached.
        holder.attachedActivity = null
        holder.methodChannel = null
        holder.pendingResult = null
    }
}
