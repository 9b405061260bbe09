package com.rallerel.oversea.play.velvivex.module.playinfo.render

/**
 * 请求分页数据后返回的数据
 *
 * @property module 最新的模块数据
 * @property size 最新获取的分页数据
 */
data class NBPageDataResult(var module: PlayInfoData.Template.Module, val size : Int, var isNext: Boolean)
