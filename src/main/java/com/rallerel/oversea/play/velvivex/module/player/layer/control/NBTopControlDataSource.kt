/*
 * Builds two fixed menu-item lists in init: topItems for the landscape bar and bottomItems for the
 * portrait bar. Each item takes its id from one of the two nested enums, a drawable, and a third
 * id. That third id is 0 for the first item of each list. For share, CC and window play it is the
 * id of the item added just before, while meet chat, free flow and VIP pass their own id.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.player.layer.entity.NBMenuItem
import app.res.ResourceIds

/**
 * @desc 顶部控制栏数据
 */
class NBTopControlDataSource {

    /**
     * These ids are used only for topItems. They overlap with PTMenuItemType (both start at 1), so
     * an id means nothing without knowing which list it came from.
     */
    enum class LTMenuItemType(val id: Int) {
        MENU_ITEM_SETTING(1),
        MENU_ITEM_SHARE(2),
        MENU_ITEM_MEET_CHAT(3),
        MENU_ITEM_FREE_FLOW(4),
        MENU_ITEM_VIP(5),
        ;
    }

    /**
     * SETTING and AUDIO are declared here, but init adds neither to bottomItems.
     */
    enum class PTMenuItemType(val id: Int) {
        MENU_ITEM_SETTING(1),
        MENU_ITEM_FLOAT_WINDOW_PLAY(2),
        MENU_ITEM_DLNA(3),
        MENU_ITEM_AUDIO(4),
        MENU_CC(5),
    }


    /**
     * The lists are public and mutable, so callers can change or replace them after init.
     * Insertion order is setting, share, meet chat, free flow, VIP.
     */
    var topItems = mutableListOf<NBMenuItem>()

    var bottomItems = mutableListOf<NBMenuItem>()

    init {
        // 横屏
        topItems.add(NBMenuItem(LTMenuItemType.MENU_ITEM_SETTING.id, ResourceIds.DrawableIds.nb_control_setting_shadow, 0))
        topItems.add(
            NBMenuItem(
                LTMenuItemType.MENU_ITEM_SHARE.id,
                ResourceIds.DrawableIds.nb_control_share,
                LTMenuItemType.MENU_ITEM_SETTING.id
            )
        )
        topItems.add(
            NBMenuItem(
                LTMenuItemType.MENU_ITEM_MEET_CHAT.id,
                ResourceIds.DrawableIds.nb_control_meet_chat,
                LTMenuItemType.MENU_ITEM_MEET_CHAT.id
            )
        )
        topItems.add(
            NBMenuItem(
                LTMenuItemType.MENU_ITEM_FREE_FLOW.id,
                ResourceIds.DrawableIds.nb_control_free_flow,
                LTMenuItemType.MENU_ITEM_FREE_FLOW.id
            )
        )
        topItems.add(
            NBMenuItem(
                LTMenuItemType.MENU_ITEM_VIP.id,
                ResourceIds.DrawableIds.nb_control_vip,
                LTMenuItemType.MENU_ITEM_VIP.id
            )
        )

        // 竖屏
        bottomItems.add(NBMenuItem(PTMenuItemType.MENU_ITEM_DLNA.id, ResourceIds.DrawableIds.nb_control_dlna, 0))
        bottomItems.add(
            NBMenuItem(
                PTMenuItemType.MENU_CC.id,
                ResourceIds.DrawableIds.player_caption,
                PTMenuItemType.MENU_ITEM_DLNA.id
            )
        )

        bottomItems.add(
            NBMenuItem(
                PTMenuItemType.MENU_ITEM_FLOAT_WINDOW_PLAY.id,
                ResourceIds.DrawableIds.nb_control_window_play,
                PTMenuItemType.MENU_CC.id
            )
        )
    }

}
