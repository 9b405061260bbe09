/*
 * Click handler for the left button of a two-button row. It asks the VipView's callback to
 * navigate with the component's action, using this button as the clicked view, then sends the
 * component's click report URLs.
 */
package com.rallerel.oversea.play.views;

import android.view.View;
import android.widget.TextView;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity.AuthInfo;

/**
 * 双按钮左侧点击
 */
public class DoubleLeftClickListener implements View.OnClickListener {

    public final VipView vipView;

    public final TextView button;

    public final AuthInfo.PayInfo.Info.Component component;

    public DoubleLeftClickListener(VipView vipView, AuthInfo.PayInfo.Info.Component component, TextView button) {
        this.vipView = vipView;
        this.button = button;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, navigation is skipped, but the click report below still runs.
        if (VipView.getListener(vipView) != null) {
            VipView.getListener(vipView).vipJump(component.action, button, false);
        }
        VipView.dispatchComponentClick(vipView, component);
    }
}
