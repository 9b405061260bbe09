/*
 * Handles the open button of the default VIP view by calling the listener's jump with a null
 * action and the button. There is no component here, so no click strings are reported.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;
import android.widget.TextView;

public class VipView$OpenVipClickListener implements View.OnClickListener
{
    public final VipView vipView;
    public final TextView textView;

    public VipView$OpenVipClickListener(VipView vipView, TextView textView)
    {
        this.vipView = vipView;
        this.textView = textView;
    }

    @Override
    public void onClick(View v)
    {
        if(VipView.getActionListener(this.vipView) != null)
        {
            VipView.getActionListener(this.vipView).vipJump(null,this.textView,false);
        }
    }
}
