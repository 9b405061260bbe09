/*
 * Click handler for a link row. It only navigates, passing the clicked view v itself rather than a
 * stored button, and unlike the button handlers it sends no click report.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity.AuthInfo;

/**
 * 点击跳转
 */
public class LinkClickListener implements View.OnClickListener {

    public final VipView vipView;

    public final AuthInfo.PayInfo.Info.Component component;

    public LinkClickListener(VipView vipView, AuthInfo.PayInfo.Info.Component component) {
        this.vipView = vipView;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        if (VipView.getListener(vipView) != null) {
            VipView.getListener(vipView).vipJump(component.action, v, false);
        }
    }
}
