/*
 * Helpers for the share code: they run work on the main thread, build the share link, add only
 * non-empty request parameters and hold the log tag.
 */
package com.mirevio.tellato.share

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.rallerel.imgo.net.ImgoHttpParams

private const val SHARE_URL = "https://applink.example/APP_LINK_ID/openapp?targetPage=tellaToPlay"

internal val MAIN_HANDLER = Handler(Looper.getMainLooper())

// Runs the action right away on the main thread, otherwise posts it to the main handler
internal inline fun runOnMain(crossinline action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        // The action runs inside the posted Runnable, which is why it must be crossinline; it runs
        // after the current call returns.
        MAIN_HANDLER.post { action() }
    }
}

/**
 * A null or empty baseKey gives null. For example, baseKey "v1" with cacheKeyValue "zh" gives
 * extra=v1@zh, and with a null or empty cacheKeyValue it gives extra=v1.
 */
internal fun buildShareUrl(baseKey: String?, cacheKeyValue: String?): String? {
    val shareBase = baseKey ?: ""
    if (TextUtils.isEmpty(shareBase)) return null
    val extra = if (TextUtils.isEmpty(cacheKeyValue)) shareBase else "$shareBase@$cacheKeyValue"
    return "$SHARE_URL&extra=$extra"
}

internal fun putIfNotEmpty(params: ImgoHttpParams, key: String, value: String?) {
    // Null and empty values are both skipped, so the key is left out instead of being sent blank.
    val v = value ?: ""
    if (!TextUtils.isEmpty(v)) {
        params.put(key, v)
    }
}

internal const val TAG = "VodShareTrace"
