/*
 * Mutable holder for VIP info that extends JsonEntity. Every field has a default, so it can be
 * built with no arguments, and the isExposured flag can be set after the item is shown.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import com.rallerel.imgo.entity.JsonEntity

data class NBVipInfoData(
    var url_type: Int = 0,
    var actId: String? = null,
    var title: String? = null,
    var url: String? = null,
    var half_disp: Int = 0,
    var style: Int = 0,
    var display: Int = 0,
    var btn_text: String? = null,
    var pop_text: String? = null,
    var pri_img: String? = null,
    var bg_img: String? = null,
    var isExposured: Boolean = false,
    /**
     * 点击上报地址
     */
    var click_report_urls: List<String?>? = null,
    var show_report_urls: List<String?>? = null,
    var tips: String? = null,
    var icon: String? = null,
) : JsonEntity()
