/*
 * Handles the pay config response by saving its picture URL and redirect URL as strings under the
 * keys "picUrl" and "redirectUrl". Cached previews are ignored.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.rallerel.oversea.play.velvivex.videoplay.bean.PayConfigEntity
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import app.util7.PrefsKeys

class PayConfigCallback(
    private val activity: MGVideoPlayActivity
) : com.rallerel.imgo.net.ImgoHttpCallBack<PayConfigEntity>() {

    @WithTryCatchRuntime
    override fun success(entity: PayConfigEntity) {
        PrefsKeys.putString("picUrl", entity.data.picUrl)
        PrefsKeys.putString("redirectUrl", entity.data.redirectUrl)
    }

    override fun previewCache(entity: PayConfigEntity?) {
    }
}
