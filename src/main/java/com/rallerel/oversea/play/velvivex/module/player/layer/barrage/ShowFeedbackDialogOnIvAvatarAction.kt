/*
 * Closes the feedback dialog on an avatar tap and sends report 119 with the barrage id and uuid.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.text.TextUtils
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity

internal class ShowFeedbackDialogOnIvAvatarAction(
    private val layer: NBBarrageLayer,
    private val jumpSchema: String,
    private val info: MgtvDanmakusEntity.ItemInfo
) : () -> Unit {
    override fun invoke() {
        NBBarrageLayer@ layer.dismissFeedbackDialog()
        // An empty jumpSchema skips the report; apart from this check, jumpSchema is not used
        // here.
        if (TextUtils.isEmpty(jumpSchema)) {
            return
        }
        layer.tipsSender?.reportWithParams(
            119,
            "baid=${info.id}&uid=${info.uuid}&fcv=c_barrageinfopop"
        )
    }
}
