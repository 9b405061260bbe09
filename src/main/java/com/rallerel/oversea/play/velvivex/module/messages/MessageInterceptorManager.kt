/*
 * Runs a message past every enabled interceptor registered for its action. All of them share one
 * result that holds a copy of the message, built only on first access. Interceptors may edit that
 * copy and set the intercepted mark, which the caller reads afterwards. A message that already
 * carries the intercept flag skips all interceptors, so a re-posted copy is not intercepted a
 * second time.
 */
package com.rallerel.oversea.play.velvivex.module.messages

import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import player.message2.MessageFlags

/**
 * {@link MessageInterceptorManager} 的作用是在消息处理前加入拦截器，拦截动作在 interceptors 中订阅
 */
class MessageInterceptorManager<T : BeaconBuilder> {
    private val interceptors = HashSet<MessageInterceptor<T>>()

    private val interceptStates = mutableMapOf<Int, Boolean>()

    class InterceptResult<T : BeaconBuilder> constructor(
        val message: Lazy<T>
    ) {
        var intercepted: Boolean = false
    }

    fun addInterceptor(interceptor: MessageInterceptor<T>) {
        interceptors.add(interceptor)
    }

    fun clearInterceptors() = interceptors.clear()

    @RunCatching
    fun doIntercept(message: T) : InterceptResult<T> {
        // 拦截器只处理消息的副本，副本在首次访问时才生成
        @Suppress("UNCHECKED_CAST")
        val result = InterceptResult(lazy { copyMessage(message) as T })
        if (MessageFlags.has(message, MessageObserverWrapper.MESSAGE_INTERCEPT_FLAG)) {
            return result
        } else {
            // HashSet gives no fixed order, and every matching interceptor still runs after an
            // earlier one has set the intercepted mark.
            for (interceptor in interceptors) {
                if (interceptor.isEnabled()
                    && interceptor.forActions().contains(message.action)) {
                    interceptor.doIntercept(result)
                }
            }
            return result
        }
    }

    companion object {
        fun copyMessage(message: BeaconBuilder) : BeaconBuilder {
            return message.copyMessage(message.javaClass)
        }
    }
}
