/*
 * Helpers for the share package: a main-looper handler, a way to run code on the main thread, and
 * request-parameter filling that skips absent values. normalize and both parameter helpers use
 * nullIfBlank, so they agree on what counts as absent.
 */
package com.mirevio.caltebex.share

import android.os.Handler
import android.os.Looper

import com.rallerel.imgo.net.ImgoHttpParams

internal const val TAG = "VodShareTrace"

private val mainHandler = Handler(Looper.getMainLooper())

internal fun getMainHandler(): Handler = mainHandler

internal fun putOptionalParam(params: ImgoHttpParams, key: String, value: String?) {
    putNonBlankParam(params, key, value)
}

internal fun normalize(value: String?): String? = value.nullIfBlank()

internal fun putNonBlankParam(params: ImgoHttpParams, key: String, value: String?) {
    val normalizedValue = value.nullIfBlank() ?: return
    params.put(key, normalizedValue)
}

/**
 * When already on the main looper the action runs at once; from any other thread it is posted to
 * the main handler and runs later.
 */
internal inline fun runOnMain(crossinline action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
        return
    }
    getMainHandler().post {
        action()
    }
}

private const val NULL_TEXT = "null"

// 空串和字面量 "null" 都视为无值
private fun String?.nullIfBlank(): String? {
    if (isNullOrEmpty()) {
        return null
    }
    if (NULL_TEXT == this) {
        return null
    }
    return this
}
