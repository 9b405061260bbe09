/*
 * Forwards a tap on a link row to the VipView's action listener with the component's action and
 * the tapped row view. Unlike the button listeners, it does not report the component's click
 * strings.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

public class VipView$LinkClickListener implements View.OnClickListener
{
    public final VipView vipView;
    public final PlayAuthEntity.AuthInfo.PayInfo.Info.Component component;

    public VipView$LinkClickListener(VipView vipView, PlayAuthEntity.AuthInfo.PayInfo.Info.Component component)
    {
        this.vipView = vipView;
        this.component = component;
    }

    @Override
    public void onClick(View v)
    {
        if(VipView.getActionListener(this.vipView) != null)
        {
            VipView.getActionListener(this.vipView).vipJump(this.component.action,v,false);
        }
    }
}
