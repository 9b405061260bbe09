/*
 * Contract a gift effect view implements so callers can shut or reset it, ask whether it is
 * interactive or animating, and hand it gifts to show or hide.
 */
package com.rallerel.oversea.live.erlang.dynamic;

import live.AdHandler;

public interface ErlangLiveDynamicView {

    /**
     * 动效播放状态
     * @param isShut 视图布局状态
     */
    void setShutStatus(boolean isShut);

    void reset();

    boolean isInteractive();

    boolean isAnimating();

    void onGiftShow(ErlangLiveBigGiftManager.GiftShowEntityWrapper wrapper);

    void onGiftHide(ErlangLiveBigGiftManager.GiftShowEntityWrapper wrapper);

    void setShowCallback(AdHandler handler);

    int getShowGiftViewType();

}
