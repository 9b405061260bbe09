/*
 * Runs once after a single-button row is laid out. With expand set and a row above, it widens the
 * button to the combined width of the previous row's two buttons plus a 15 dp gap; otherwise it
 * centers the row with a left margin. It then unregisters itself.
 */
package com.rallerel.oversea.play.views;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.R;
import app.util.ScreenUtils;

/**
 * 单按钮布局完成后对齐上一行双按钮宽度或居中
 */
public class SingleButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VipView vipView;
    // 依赖view
    public final View itemView;
    public final TextView button;
    public final boolean expand;

    public SingleButtonLayoutListener(VipView vipView, View itemView, TextView button, boolean expand) {
        this.vipView = vipView;

        this.itemView = itemView;

        this.button = button;
        this.expand = expand;
    }

    @Override
    public void onGlobalLayout() {
        boolean centerEnable = true;//单行按钮是否居中
        // The row's position in the shared container is how the row above is found; it is -1 if
        // this view is not in the container.
        int position = VipView.getContainer(vipView).indexOfChild(itemView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        // Precondition: the row above must contain btnLeft and btnRight views, since both are read
        // without a null check.
        if (expand && position >= 1) {
            View lastView = VipView.getContainer(vipView).getChildAt(position - 1);
            TextView leftBtn = lastView.findViewById(R.id.btnLeft);
            TextView rightBtn = lastView.findViewById(R.id.btnRight);
            // Example: previous buttons of 120 px and 100 px at 2x density give 120 + 100 + 30 =
            // 250 px. That matches the span the two-button row's padding is computed from.
            buttonLayoutParams.width = leftBtn.getMeasuredWidth() + rightBtn.getMeasuredWidth() + ScreenUtils.dpToPx(vipView.getContext(), 15.0F);
            button.setLayoutParams(buttonLayoutParams);
            centerEnable = false;
        }
        if (centerEnable) {
            // Example: a 360 px row with a 200 px button gets a left margin of (360 - 200) / 2 =
            // 80 px. Integer division drops an odd pixel.
            layoutParams.leftMargin = (itemView.getMeasuredWidth() - button.getMeasuredWidth()) / 2;
            itemView.setLayoutParams(layoutParams);
        }
        // Unregistering stops the layout-params changes above from running this again on the next
        // layout.
        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
