/*
 * Callbacks for a selection panel: a video chosen or switched to, with its category and
 * description flag, or the panel dismissed.
 */
package com.cyvenor.ui.player.chatroom;

import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerVideoBean;

public interface ChatRoomSelectListener {

    void onSelect(CategoryBean categoryBean, PlayerVideoBean videoBean, boolean isHideDesc);

    void onDismiss();

    void onSwitch(CategoryBean categoryBean, PlayerVideoBean videoBean, boolean isHideDesc);
}
