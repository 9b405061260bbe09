/*
 * Sizes or offsets a single-button row once it is laid out, then unregisters itself. An expanded
 * row at index 1 or later takes the combined width of the two buttons in the row before it. Any
 * other row gets a left margin of half the width its button leaves free.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ScreenUtils;
import com.rallerel.oversea.live.R;

// 设置按钮宽度及位置
public class SingleButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TextView button;
    private final View itemView;
    private final LiveVipView vipView;
    private final boolean expand;

    public SingleButtonLayoutListener(LiveVipView vipView, View itemView, TextView button, boolean expand) {
        this.vipView = vipView;
        this.itemView = itemView;
        this.button = button;
        this.expand = expand;
    }

    @Override
    public void onGlobalLayout() {
        int index = LiveVipView.getContainer(vipView).indexOfChild(itemView);
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        boolean align = true;
        if (expand) {
            if (index >= 1) {
                View preView = LiveVipView.getContainer(vipView).getChildAt(index - 1);
                TextView preLeft = preView.findViewById(R.id.btnLeft);
                TextView preRight = preView.findViewById(R.id.btnRight);
                // Adds the same 15dp gap DoubleButtonPaddingListener leaves, e.g. 400 + 350 + 45 =
                // 795px when dip2px(15) gives 45.
                btnParams.width = preLeft.getMeasuredWidth() + preRight.getMeasuredWidth() + ScreenUtils.dip2px(vipView.getContext(), 15f);
                button.setLayoutParams(btnParams);
                align = false;
            }
        }
        if (align) {
            // Example: a 1080px row holding a 300px button gets a 390px left margin; an expanded
            // button at index 0 also ends up here.
            itemParams.leftMargin = (itemView.getMeasuredWidth() - button.getMeasuredWidth()) / 2;
            itemView.setLayoutParams(itemParams);
        }
        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
