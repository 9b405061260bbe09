/*
 * Draws a percentage bar that grows to a target value. setProgress animates from 0 up to the
 * target over 200 ms, and each frame sets the colored bar's width, the indicator's left margin and
 * the percentage text.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import resource.R;
import app.util6.DensityUtils;

public class VoteProgressBar extends SkinnableRelativeLayout {
    public TextView progressText;
    public View progressColor, progressIndicator;

    public VoteProgressBar(Context context) {
        super(context);
    }

    public VoteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设定progress动画
     */
    public void setProgress(int progress) {
        // Each animated integer from 0 to progress is applied as a frame, so the bar always grows
        // from empty.
        ValueAnimator va = ValueAnimator.ofInt(0, progress).setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressWithanin((Integer) animation.getAnimatedValue());
            }
        });
        va.start();
    }

    /**
     * 设置当前的进度
     */
    private void setProgressWithanin(int progress) {
        // The child views are looked up on the first frame and cached, so the layout must contain
        // these three ids.
        if (progressColor == null) {
            progressColor = findViewById(R.id.progresscolor);
        }
        if (progressIndicator == null) {
            progressIndicator = findViewById(R.id.progressindicator);
        }
        if (progressText == null) {
            progressText = (TextView) findViewById(R.id.progressText);
        }
        // The bar width is progress percent of this view's current width. For example, a width of
        // 300 px at 40 gives a 120 px bar.
        progressColor.getLayoutParams().width = (int) (progress / 100.0 * getWidth());
        //处理指示器和数字位置
        int leftMargin = progressColor.getLayoutParams().width - progressIndicator.getWidth() / 2;
        progressText.setText(String.valueOf(progress) + "%");
        ((RelativeLayout.LayoutParams) progressIndicator.getLayoutParams()).leftMargin = leftMargin;
        ((RelativeLayout.LayoutParams) progressText.getLayoutParams()).leftMargin = leftMargin + DensityUtils.dp2px(getContext(), 5.0f);
    }
}
