package com.rallerel.oversea.play.velvivex.module.responsive

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoModule

/**
 * 推荐数据
 */
data class RecommendData(
    /**
     * 是否加载更多
     */
    val isLoadMore: Boolean = false,
    /**
     * 推荐列表
     */
    val list: List<PlayInfoModule>? = null,
    /**
     * 模块信息
     */
    val module: PlayInfoData.Template.Module? = null,
)
