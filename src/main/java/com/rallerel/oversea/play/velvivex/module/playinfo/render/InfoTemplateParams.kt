/*
 * Mutable holder for one rendered info entry, with module, data type and link set through the
 * constructor.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import com.rallerel.oversea.play.velvivex.module.secondpage.SecondPageInfo

/**
 * Only the three constructor fields count in equals, hashCode and copy; body properties restart at
 * defaults.
 */
data class InfoTemplateParams(
    var moduleId: String? = null,   //模块类型
    var dataType: Int = 0,          //数据类型
    var url: String? = null         //跳转地址
) {
    // 标题
    var title: String? = null

    var subtitle:String?=null;

    var imageUrl: String? = null

    // 是否选中
    var selected: Boolean = false

    // 排序
    var position: Int = 0

    var extra: String? = null

    var panelInfo: SecondPageInfo?=null;
}
