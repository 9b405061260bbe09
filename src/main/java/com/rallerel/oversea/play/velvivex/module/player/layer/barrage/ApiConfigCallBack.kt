/*
 * Receives the outcome of the barrage config HTTP request and turns each one into a matching
 * action that is handed to MainThreadRunner.runOnUIThread with the layer. Success, failure and
 * cancellation each get their own action, so config state and layer work are changed from the UI
 * thread.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.thread.MainThreadRunner
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity
import com.cyvenor.task.http.HttpResponseObject

class ApiConfigCallBack(val layer: NBBarrageLayer) : ImgoHttpCallBack<BarrageApiConfigEntity>() {
    /**
     * A cached preview result is ignored, so only the final success, failure or cancellation
     * affects the stored config.
     */
    @Override
    override fun previewCache(resultData: BarrageApiConfigEntity) {
    }

    @Override
    override fun failed(entity: BarrageApiConfigEntity?,httpStatus: Int,code: Int,info: String?,e: Throwable?) {
        MainThreadRunner.runOnUIThread(ApiConfigFailedAction(layer,code,info,e,httpStatus))
    }

    @Override
    override fun onCancelled(response: HttpResponseObject?,keyValue: Any?, e: Throwable?) {
        MainThreadRunner.runOnUIThread(ApiConfigCancelledAction(layer))
    }

    @Override
    override fun success(resultData: BarrageApiConfigEntity) {
        MainThreadRunner.runOnUIThread(ApiConfigSuccessAction(layer,resultData))
    }
}
