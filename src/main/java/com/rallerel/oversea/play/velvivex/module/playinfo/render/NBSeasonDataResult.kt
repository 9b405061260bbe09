package com.rallerel.oversea.play.velvivex.module.playinfo.render

/**
 * @Description 更新季的结果
 */
data class NBSeasonDataResult(
    var module: PlayInfoData.Template.Module,
    var tab: PlayInfoData.Template.Module.Medias.Tab,
    var shouldScrolled: Boolean = false
)
