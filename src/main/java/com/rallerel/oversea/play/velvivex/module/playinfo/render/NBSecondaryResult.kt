package com.rallerel.oversea.play.velvivex.module.playinfo.render

/**
 * @Description 二次拉取结果
 */
data class NBSecondaryResult(
    var module: PlayInfoData.Template.Module,
    var isSuccess: Boolean
)
