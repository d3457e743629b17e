/*
 * Delivers events of one type to a suspend handler on a given dispatcher through a rendezvous
 * channel. post sends each event from its own coroutine, and the consumer started in init reads
 * them. cancel cancels the channel, so later posts are refused.
 */
package com.tencent.wetype.plugin.hld.bus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class EventDispatcher<T> constructor(
    val eventClass: Class<T>,
    val coroutineScope: CoroutineScope,
    val eventDispatcher: CoroutineDispatcher,
    private val onNext: suspend (T) -> Unit,
    private val onError: ((Throwable) -> Unit)? = null
) {
    private val channel = Channel<T>()

    init {
        coroutineScope.launch {
            // A missing annotation also takes this branch, so by default a newer event cancels the
            // handler still running.
            if (eventClass.getAnnotation(BackPressure::class.java)?.backPressureDrop != false) {
                // 丧失性背压
                channel.consumeAsFlow()
                    .collectLatest {
                        withContext(eventDispatcher) {
                            handleEvent(it)
                        }
                    }
            } else {
                // Each event gets its own coroutine, so handlers may overlap.
                channel.consumeEach {
                    coroutineScope.launch(eventDispatcher) {
                        handleEvent(it)
                    }
                }
            }
        }
    }

    private suspend fun handleEvent(event: T) {
        // 如果存在onError就捕捉一次
        onError?.also {
            // An Exception from onNext goes to onError instead of ending the consumer.
            try {
                onNext.invoke(event)
            } catch (e: Exception) {
                onError?.invoke(e)
            }
        } ?: let {
            onNext.invoke(event)
        }
    }

    fun cancel(){
        channel.cancel()
    }

    fun post(event: T) {
        // After cancel, post only prints a message.
        if (!channel.isClosedForSend) {
            coroutineScope.launch { channel.send(event) }
        } else {
            println("Channel is closed for post")
        }
    }
}
