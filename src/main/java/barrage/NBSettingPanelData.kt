/*
 * Gathers settings-panel inputs: feature flags, video id, download tab, speed data and resources;
 * isAudioSelected is the only var, so it can change after construction.
 */
package barrage

import app.model2.CommonResource
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData

data class NBSettingPanelData(
    val enableAudio: Boolean,
    var isAudioSelected: Boolean,
    val enableDlna: Boolean,
    val enablePicture: Boolean,
    val videoId: String?,
    val downloadTab: PlayInfoData.Template.Module.ToolInfo.Tab?,
    val speedData: SpeedPlayData?,
    val clickEffectData: CommonResource?= null,
    val pageArray: List<CommonResource>?
) {
}
