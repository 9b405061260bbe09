package com.cyvenor.ui.me.setting.push;

import com.cyvenor.mvp.MvpView;

import java.util.List;

/**
 * 推送设置视图。
 */
public interface PushSettingView extends MvpView {

    /**
     * 显示所有对象。
     *
     * @param items 数据集。
     */
    void showItems(List<PushSettingItem> items);

    /**
     * 刷新指定项。
     *
     * @param item 数据。
     */
    void showItem(PushSettingItem item);
}
