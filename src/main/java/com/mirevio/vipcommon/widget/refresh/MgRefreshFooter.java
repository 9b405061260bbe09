/*
 * Load-more footer that adds a no-more-data mode to the shared refresh animation of its base
 * class. While noMoreData is false, state changes start the animation on Loading and stop it on
 * None, and finish and start-animator calls go to the base class. After setNoMoreData(true), the
 * message text shows, the ring view and animation views are hidden, and those calls are skipped.
 * getSpinnerStyle also follows the flag, returning Translate instead of FixedBehind in that mode.
 * In gray mode drawing is wrapped in a gray layer.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.SkinThemeable;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import app.util7.ViewGrayUtils;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.player3.ResourceIds;

/**
 * 会员刷新尾部
 */
public class MgRefreshFooter extends MgRefreshInternal implements RefreshFooter,
        SkinThemeable {

    public TextView noMoreDataText;
    public boolean noMoreData = false;


    public MgRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // Inflation and the lookup of the message view run before super.init, so the footer's own
        // views already exist when the shared setup runs.
        inflate(context, ResourceIds.LayoutIds.vipcom_layout_refresh_footer, this);
        noMoreDataText = findViewById(ResourceIds.ViewIds.noMoreData);
        super.init(context);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        if (noMoreData) {
            return SpinnerStyle.Translate;
        } else {
            return SpinnerStyle.FixedBehind;
        }
    }

    @Override
    public void addAttributeResource(int resId, int color) {

    }

    /**
     * 上拉状态改变了，在这里接收，并做相应的动画操作
     *
     * @param refreshLayout SmartRefreshLayout 实例
     * @param oldState      改变之前状态
     * @param newState      改变之后状态，一般根据此状态来做动画
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // While more data is pending, only a real change of state acts; with no more data, every
        // call just keeps the animation views hidden.
        if (!noMoreData) {
            if (newState != oldState) {
                switch (newState) {
                    case None:
                        stop();
                        break;
                    case Loading:
                        start();
                        break;
                    default:
                        break;
                }
            }
        } else {
            hideAnimationViews();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!noMoreData) {
            return super.onFinish(layout, success);
        }
        // Returns 0 without running the base finish logic.
        return 0;
    }

    /**
     * 没有更多数据时忽略
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int offset, int extendHeight) {
        if (!noMoreData) {
            super.onStartAnimator(refreshLayout, offset, extendHeight);
        }

    }

    /**
     * 设置是否没有更多数据
     *
     * @param noMoreData true 没有更多，false 还有更多
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreDataText != null) {
            noMoreDataText.setVisibility(noMoreData ? VISIBLE : GONE);
        }
        // INVISIBLE rather than GONE keeps the ring's space in the layout while the message is
        // shown.
        if (loadingOriginRingView != null) {
            loadingOriginRingView.setVisibility(this.noMoreData ? INVISIBLE : VISIBLE);
        }
        if (this.noMoreData) {
            hideAnimationViews();
        }
        // Always reports true, whatever the previous flag value.
        return true;
    }

    /**
     * 提示文案
     *
     * @param txt 文本
     */
    public void setNoMoreDataText(String txt) {
        if (noMoreDataText != null) {
            noMoreDataText.setText(txt);
        }
    }

    public void setNoMoreDataTextColor(int textColor) {
        if (noMoreDataText != null) {
            noMoreDataText.setTextColor(textColor);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // In gray mode the children are drawn between drawGrayLayer and canvas.restore();
        // otherwise drawing is the plain base behavior.
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void applyGrayMode() {
        invalidate();
    }

    @Override
    public void applyDayNight() {
        // do nothing
    }
}
