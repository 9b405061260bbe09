/*
 * Carries video, clip and plId ids with a template module; isAutoShow defaults to false.
 */
package barrage

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData

data class NBRecommendViewData(val videoId: String?, val clipId: String?, val plId: String?, val isAutoShow: Boolean = false, val module: PlayInfoData.Template.Module) {
}
