/*
 * Exposes a fetch that forwards to an NBInfoDataSource, which is created lazily on the first call
 * and then reused.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.repository

import app.holder3.Clearable

class NBInfoRepository: Clearable {
    private val nbInfoDataSource: NBInfoDataSource by lazy { NBInfoDataSource() }

    fun fetchInfo() {
        nbInfoDataSource.requestInfo()
    }

    override fun clear() {

    }
}
