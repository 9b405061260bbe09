/*
 * Handles a tap on the right button of a two-button row. It forwards the component's action, this
 * button and false to the VipView's listener when one exists.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;
import android.widget.TextView;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

public class VipView$DoubleRightClickListener implements View.OnClickListener
{
    public final VipView vipView;
    public final PlayAuthEntity.AuthInfo.PayInfo.Info.Component component;
    public final TextView textView;

    public VipView$DoubleRightClickListener(VipView vipView, PlayAuthEntity.AuthInfo.PayInfo.Info.Component component, TextView textView)
    {
        this.vipView = vipView;
        this.component = component;
        this.textView = textView;
    }

    @Override
    public void onClick(View v)
    {
        if(VipView.getActionListener(this.vipView) != null)
        {
            VipView.getActionListener(this.vipView).vipJump(this.component.action,this.textView,false);
        }
        // Click reporting always follows, reading component.click, so a component without click
        // strings reports nothing.
        VipView.handleComponentClick(this.vipView,this.component);
    }
}
