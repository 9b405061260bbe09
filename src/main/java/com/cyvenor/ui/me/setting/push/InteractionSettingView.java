/*
 * Receives the interaction settings list that the presenter rebuilds.
 */
package com.cyvenor.ui.me.setting.push;

import com.cyvenor.mvp.MvpView;

import java.util.List;

public interface InteractionSettingView extends MvpView {
    /**
     * 显示设置项
     */
    void showItems(List<PushSettingItem> items);
}
