/*
 * Holds a list of module items, their template module and a load-more flag, each exposed read-only
 * through a getter property that returns the stored value.
 */
package recommend

import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData

data class RecommendData(
    private val isLoadMore: Boolean = false,
    private val list: List<ModuleItem>? = null,
    private val module: PlayInfoData.Template.Module? = null
) {
    /**
     * Null when no list was passed, which callers must tell apart from an empty list.
     */
    val items: List<ModuleItem>?
        get() = list

    val moduleValue: PlayInfoData.Template.Module?
        get() = module

    val loadMore: Boolean
        get() = isLoadMore
}
