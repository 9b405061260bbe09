/*
 * Holds a theme's on/off flag, an integer direction and an optional list image, and exposes each
 * through a read-only getter. The image may be null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean

data class ErlangThemeConfigData(
    private val isOpen: Boolean,
    private val direction: Int,
    private val data: ErlangCyveRaConfigBean.DataBean.ListImage?
) {
    fun getListImage(): ErlangCyveRaConfigBean.DataBean.ListImage? {
        return data
    }

    fun getDirectionValue(): Int {
        return direction
    }

    fun isOpened(): Boolean {
        return isOpen
    }
}
