/*
 * Wraps a call to the layer's writeBarrageSuccess as a no-argument function that captures the
 * response and both flags, so it can run later.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.oversea.lansaza.entity.PostBarrageEntity

class WriteSuccessAction(
    private val layer: NBBarrageLayer,
    private val resultData: PostBarrageEntity,
    private val isAddSameBarrage: Boolean,
    private val isNeedSyn: Boolean
) : Function0<Unit> {

    override fun invoke() {
        layer.writeBarrageSuccess(resultData, isAddSameBarrage, isNeedSyn)
    }
}
