package com.mirevio.tellato.player.core

import app.tellato.player.DefinitionUtil
import app.tellato.player.PlayData

/**
 * 鉴权步骤
 */
abstract class AuthStepper {
    /**
     * 执行鉴权
     *
     * @param callback 鉴权回调
     */
    abstract fun start(callback: ResultCallback<PlayData>)

    /**
     * 重试鉴权
     *
     * @param onRetryEnd 重试结束回调
     */
    open fun retry(onRetryEnd: () -> Unit) {}

    /**
     * 是否可以重试
     *
     * @return true 可以重试
     */
    open fun canRetry(): Boolean = false

    /**
     * 鉴权结果
     */
    interface ResultCallback<T> {
        /** 鉴权成功回调 */
        fun onSuccess(value: T)

        /** 鉴权失败回调 */
        fun onError(t: Throwable)
    }

    /**
     * Defaults to DefinitionUtil.getDefaultDefinition(); subclasses override to set their own
     * limit.
     */
    open val maxRetries: Int get() {
        return DefinitionUtil.getDefaultDefinition()
    }

    abstract val sourceKey: String

    /**
     * Starts at 0 and stays there until a caller assigns it.
     */
    var positionMs: Long = 0L
}
