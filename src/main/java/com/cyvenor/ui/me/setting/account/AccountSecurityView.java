package com.cyvenor.ui.me.setting.account;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;

import java.util.List;

/**
 * 账号安全视图
 *
 */
interface AccountSecurityView extends MvpView {

    /**
     * Redraws one item after its state changed, such as the fingerprint flag.
     */
    void updateItem(ListItem item);

    /**
     * 关闭页面
     */
    void closePage();

    /**
     * 显示可点击的功能项
     *
     * @param items 功能列表
     */
    void showItems(@Nullable List<ListItem> items);

    /**
     * 显示手机状态
     *
     * @param mobile 手机号
     */
    void showMobile(@Nullable String mobile);

    /**
     * 显示密码设置状态
     *
     * @param set 是否已设置密码
     */
    void showPasswordState(boolean set);

    /**
     * The presenter opens pages and dialogs from this. The activity returns itself.
     */
    Activity getActivity();
}
