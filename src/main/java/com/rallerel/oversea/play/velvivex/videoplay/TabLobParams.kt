/*
 * Report parameter builder for a play info tab. It adds the tab's typeValue under "istab", using
 * an empty string when the value is null.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBCommonCvLob

class TabLobParams(private val activity: MGVideoPlayActivity, private val tab: PlayInfoData.Tab) : NBCommonCvLob() {

    override fun appendExtraParams(params: MutableMap<String, String>) {
        params["istab"] = tab.typeValue ?: ""
    }

}
