/*
 * When the login button of the retry row is tapped, sends a null action and that button to the
 * VipView's listener. Nothing happens if no listener is set.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;
import android.widget.TextView;

public class VipView$LoginClickListener implements View.OnClickListener
{
    public final VipView vipView;
    public final TextView textView;

    public VipView$LoginClickListener(VipView vipView, TextView textView)
    {
        this.vipView = vipView;
        this.textView = textView;
    }

    @Override
    public void onClick(View v)
    {
        if(VipView.getActionListener(this.vipView) != null)
        {
            VipView.getActionListener(this.vipView).vipJump(null, this.textView,false);
        }
    }
}
