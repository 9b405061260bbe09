/*
 * Immutable value pairing an open flag and an integer direction with an optional image entry taken
 * from the room config bean.
 */
package com.rallerel.oversea.live.erlang.barrage.theme

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean

data class ThemeConfigData(
    val isOpen: Boolean,
    val direction: Int,
    val data: ErlangCyveRaConfigBean.DataBean.ListImage?
) {

    override fun toString(): String {
        return "ErlangThemeConfigData(isOpen=$isOpen, direction=$direction, data=$data)"
    }

}
