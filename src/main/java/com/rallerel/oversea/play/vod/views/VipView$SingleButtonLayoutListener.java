/*
 * Sizes a single-button row after its first layout, then detaches. With expand set and a row above
 * it, the button is widened to match the previous row's two buttons; otherwise the row is centred
 * with a left margin.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.util7.ScreenUtil;

public class VipView$SingleButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final VipView vipView;
    public final View itemView;
    public final TextView button;
    public final boolean expand;

    public VipView$SingleButtonLayoutListener(VipView vipView, View itemView, TextView button, boolean expand)
    {
        this.vipView = vipView;
        this.itemView = itemView;
        this.button = button;
        this.expand = expand;
    }

    @Override
    public void onGlobalLayout()
    {
        int index = VipView.getContainerLayout(this.vipView).indexOfChild(this.itemView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.itemView.getLayoutParams();
        LinearLayout.LayoutParams btnLayoutParams = (LinearLayout.LayoutParams)this.button.getLayoutParams();
        // The row above is read as a double-button row holding btnLeft and btnRight. showVipView
        // passes expand only for a single button placed right after such a row.
        if(this.expand && index >= 1)
        {
            // 与上一行的双按钮总宽度对齐
            View doubleLayout = VipView.getContainerLayout(this.vipView).getChildAt(index - 1);
            TextView leftButton = (TextView)doubleLayout.findViewById(ResourceIds.ViewIds.btnLeft);
            TextView rightButton = (TextView)doubleLayout.findViewById(ResourceIds.ViewIds.btnRight);
            // Example at density 2: buttons of 300px and 300px plus the same 15dp the double row
            // subtracts from its padding give 300 + 300 + 30 = 630px.
            btnLayoutParams.width = leftButton.getMeasuredWidth() + rightButton.getMeasuredWidth() + ScreenUtil.toPixelsFromDp(this.vipView.getContext(), 15.0F);
            this.button.setLayoutParams(btnLayoutParams);
        }
        else
        {
            // Example: a 1000px row with a 400px button gets a (1000 − 400) / 2 = 300px left
            // margin.
            layoutParams.leftMargin = (this.itemView.getMeasuredWidth() - this.button.getMeasuredWidth()) / 2;
            this.itemView.setLayoutParams(layoutParams);
        }
        this.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
