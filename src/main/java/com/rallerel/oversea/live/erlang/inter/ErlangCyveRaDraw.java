package com.rallerel.oversea.live.erlang.inter;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;

/**
 * A view that draws the live room's theme skin; ErlangLiveThemeBarrageController tells each
 * registered draw the theme's state.
 */
public interface ErlangCyveRaDraw {

    /** The theme is open or closed, shown in the direction given, with its images. */
    void update(boolean isOpen, int direction, ErlangCyveRaConfigBean.DataBean.ListImage listImage);

    /** The theme's open state or direction changed; a draw that needs only update ignores it. */
    default void onStateChanged(boolean isOpen, int direction) {
    }
}
