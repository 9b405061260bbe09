/*
 * Contract for a dynamic layer that reports whether animation is suppressed or busy, takes the
 * live room's shut state and a show callback, and adds or removes big-gift listeners.
 */
package com.rallerel.oversea.live.erlang.dynamic;

import action.InitSettingsAction;

/**
 * 动态层
 */
public interface IDynamicLayout {


    /**
     * 是否禁止动画
     */
    boolean isSuppressed();

    /**
     * 是否正在动画
     */
    boolean isBusy();

    /**
     * 直播间关闭布局
     */
    void setShutStatus(boolean isShut);


    void reset();

    void setShowCallback(InitSettingsAction showCallback);

    int getShowGiftViewType();

    void addBigGiftListener(ErlangLiveBigGiftManager.BigGiftListener listener);

    void removeBigGiftListener(ErlangLiveBigGiftManager.BigGiftListener listener);

}
