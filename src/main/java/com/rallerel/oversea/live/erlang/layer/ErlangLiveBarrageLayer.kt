/*
 * Returns the view model's value for a key, or saves and returns defaultValue when that value is
 * null.
 */
package com.rallerel.oversea.live.erlang.layer

import com.rallerel.oversea.live.erlang.viewmodel.ErlangBaseViewModel
import com.cyvenor.aop.RunCatching

@RunCatching
fun <T> ErlangBaseViewModel.getOrPut(key: String, defaultValue: T): T {
    val value = getValue2<T>(key)
    if (value != null) {
        return value
    }

    saveValue(key, defaultValue)
    return defaultValue
}
