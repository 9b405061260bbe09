/*
 * Remembers for each id whether the cube entry dot still needs showing, as a boolean under
 * KEY_PREFIX plus the id. It reads true until recordDotShow stores false.
 */
package com.rallerel.oversea.play.velvivex.module.guide

import com.rallerel.oversea.architecture.kvstorage.KvStorage
import com.cyvenor.aop.RunCatching
import app.util4.ThreadUtils

class NBCubeEntryRecord private constructor() {

    companion object {

        const val KEY_PREFIX = "DOT_NB_CUBE_ENTRY_RECORD_V2_KEY_"

        val instance: NBCubeEntryRecord by lazy(LazyThreadSafetyMode.NONE) {
            NBCubeEntryRecord()
        }

    }

    fun showDot(id: Int?): Boolean {
        // A null id never shows a dot and is never recorded.
        if (id == null) {
            return false
        }
        var enableShow = false
        ThreadUtils.runOnMainThread {
            enableShow = KvStorage.getBoolean("$KEY_PREFIX$id", true)
        }
        return enableShow
    }

    @RunCatching
    fun recordDotShow(id: Int?) {
        if (id == null) {
            return
        }
        KvStorage.putBoolean("$KEY_PREFIX$id", false)
    }
}
