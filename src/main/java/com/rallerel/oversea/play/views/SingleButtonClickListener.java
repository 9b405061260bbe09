/*
 * Click handler for a single-button row built from a server component. It navigates with the
 * component's action, anchored on the button, then reports the component's click URLs.
 */
package com.rallerel.oversea.play.views;

import android.view.View;
import android.widget.TextView;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity.AuthInfo;

/**
 * 点击跳转
 */
public class SingleButtonClickListener implements View.OnClickListener {

    public final VipView vipView;

    public final TextView button;

    public final AuthInfo.PayInfo.Info.Component component;

    public SingleButtonClickListener(VipView vipView, AuthInfo.PayInfo.Info.Component component, TextView button) {
        this.vipView = vipView;
        this.button = button;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        // The callback is optional; when it is null, only the click report runs.
        if (VipView.getListener(vipView) != null) {
            VipView.getListener(vipView).vipJump(component.action, button, false);
        }
        // 点击上报
        VipView.dispatchComponentClick(vipView, component);
    }
}
