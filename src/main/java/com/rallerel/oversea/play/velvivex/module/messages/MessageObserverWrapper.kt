/*
 * Wraps a listener so that each non-null message first goes through the interceptor manager. When
 * a message is intercepted, the wrapped listener never gets it. Instead, its copy is given the
 * intercept flag, so interceptors skip it, and is posted once through the sender, while the
 * original is flagged as forwarded. Messages that are not intercepted, or whose interception
 * throws, reach the wrapped listener unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.messages

import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconListener2
import com.cyvenor.mgfp.beacon.BeaconSender
import app.log4.LogController
import player.message2.MessageFlags

class MessageObserverWrapper<T : BeaconBuilder> constructor(
    private val delegate: BeaconListener2<T>,
    private val interceptorManager: MessageInterceptorManager<T>,
    private val messenger : BeaconSender<T>
) : BeaconListener2<T> {
    override fun observerType() = delegate.observerType()

    @RunCatching
    override fun onChanged(message: T?) {
        if (message != null) {
            try {
                val result = interceptorManager.doIntercept(message)
                // This is read before the flag is set, so if the same original message arrives
                // again it is dropped without a second post.
                val forwarded = MessageFlags.has(message, FORWARD_FLAG)
                if (result.intercepted) {
                    // 被拦截的消息以副本形式重新发送，且只转发一次
                    if (!forwarded) {
                        MessageFlags.set(message, FORWARD_FLAG)
                        MessageFlags.set(result.message.value, MESSAGE_INTERCEPT_FLAG)
                        messenger.post(result.message.value)
                    }
                    LogController.logDebug("00", "MessageObserverWrapper", "message has been intercepted")
                    return
                }
            } catch (e: Exception) {
                LogController.logError("00", "FragmentExtensions", e.message)
            }
            delegate.onChanged(message)
        }
    }

    companion object {
        const val MESSAGE_INTERCEPT_FLAG = "MessageInterceptFlag"
        const val FORWARD_FLAG = "ForwardFlag"
    }
}
