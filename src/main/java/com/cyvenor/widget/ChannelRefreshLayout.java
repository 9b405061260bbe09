/*
 * Pull-to-refresh layout for the channel page that switches between a normal header and a "second
 * floor" header inflated from a layout. enableSecondFloor creates that header once, installs it
 * and widens the drag range from skin values; disableSecondFloor closes the header and restores
 * the normal rates. The other methods forward to the floor header and do nothing, or return null
 * or false, until enableSecondFloor has created it. After disableSecondFloor the header object is
 * kept, so they keep forwarding.
 */
package com.cyvenor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.redpacket.manager.RedPacketSkinManger;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import com.cyvenor.widget.refresh.ChannelSecondFloorHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 频道首页的下拉刷新view
 * 封装{@link ChannelSecondFloorHeader} 二楼刷新功能
 */
public class ChannelRefreshLayout extends MGRefreshLayout {
    /**
     * Set by enableSecondFloor and cleared by disableSecondFloor. Only isSecondFloorOpened reports
     * it, and it is separate from the header's own two-level state.
     */
    private boolean secondFloorOpened;
    @Nullable
    private ChannelSecondFloorHeader floorHeader;

    public ChannelRefreshLayout(Context context) {
        super(context);
    }

    public ChannelRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("InflateParams")
    public void enableSecondFloor() {
        // The rates below are counted in multiples of a 50dp header height.
        int contentHeight = ScreenUtil.dip2px(AppContext.getContext(), 50);
        int mMaxFloorHeight = ScreenUtil.getScreenHeight(AppContext.getContext())
                - ScreenUtil.dip2px(AppContext.getContext(), 100);
        // The skin factor times the available floor height (screen height minus 100dp), divided by
        // the header height. On a 1920px screen at 3x density this is 1620 over 150, about 10.8
        // header heights per unit of factor.
        float mMaxFloorRate = RedPacketSkinManger.getInstance().getFloorMax() * mMaxFloorHeight / contentHeight;
        float mFloorRate = RedPacketSkinManger.getInstance().getFloorValue() * mMaxFloorHeight / contentHeight;
        // Clamped so the header can always be dragged at least its own height.
        mMaxFloorRate = Math.max(mMaxFloorRate, 1.0f);
        mFloorRate = Math.max(mFloorRate, 1.0f);

        secondFloorOpened = true;

        // The header is inflated and configured only on the first call, and later calls reuse it
        // with the rates set then. setHeaderMaxDragRate below still takes the freshly computed
        // value.
        if (floorHeader == null) {
            floorHeader = (ChannelSecondFloorHeader) LayoutInflater.from(getContext()).inflate(R.layout.channel_second_floor_header, null);
            // The floor starts disabled.
            floorHeader.setFloorEnabled(false);
            floorHeader.setMaxRate(mMaxFloorRate);
            floorHeader.setFloorRate(mFloorRate);
        }

        if (floorHeader != null) {
            setRefreshHeader(floorHeader);
        }

        // 0.75 of the header height must be pulled before a refresh triggers, against 0.5 in
        // normal mode.
        setHeaderTriggerRate(0.75f);
        setHeaderMaxDragRate(mMaxFloorRate);
        setHeaderHeight(50);
    }

    public void disableSecondFloor() {
        // Collapses any open header before the smaller drag limits take effect.
        closeHeaderOrFooter();
        secondFloorOpened = false;
        setHeaderTriggerRate(0.5f);
        setHeaderMaxDragRate(1.3f);
        setHeaderHeight(50);
    }

    @Nullable
    public View getFloorView() {
        if (floorHeader != null) {
            return floorHeader.getFloorView();
        }
        return null;
    }

    public boolean isSecondFloorOpened() {
        return secondFloorOpened;
    }

    public void setFloorSpinnerStyle(SpinnerStyle spinnerStyle) {
        if (floorHeader != null) {
            floorHeader.setSpinnerStyle(spinnerStyle);
        }
    }

    /**
     * 是否显示二楼
     */
    public boolean isFloorShowing() {
        return floorHeader != null && floorHeader.isTwoLevelReleased();
    }

    @Override
    public void setPrimaryColors(String bgColor, String bg2Color) {
        super.setPrimaryColors(bgColor, bg2Color);
        if (floorHeader != null) {
            // Transparent is used when bgColor is empty, and it is also passed to
            // ColorUtils.parseColor as the fallback.
            int defaultColor = getResources().getColor(com.teltenix.R.color.transparent);
            floorHeader.setPrimaryColor(!TextUtils.isEmpty(bgColor) ? ColorUtils.parseColor(bgColor, defaultColor) : defaultColor);
        }
    }

    /**
     * 设置floor的标题
     *
     * @param text
     */
    public void setAdTitle(String text) {
        if (floorHeader != null) {
            floorHeader.setAdTitle(text);
        }
    }

    /**
     * 获取floor的标题
     */
    @Nullable
    public CharSequence getAdTitle() {
        return (floorHeader != null) ? floorHeader.getAdTitle() : null;
    }

    public void setAdPresenter(@NonNull RefreshAdPresenter presenter) {
        if (floorHeader != null) {
            floorHeader.setAdPresenter(presenter);
        }
    }

    public void finishFloorHeader() {
        if (floorHeader != null) {
            floorHeader.finishTwoLevel();
        }
    }

    /**
     * 检查二楼弹出过指定广告
     */
    public boolean isAdShownFor(String adId) {
        // True only when a floor header exists and its showWebView returns true for this ad id.
        return floorHeader != null && floorHeader.showWebView(adId);
    }

    public void setAdVisible(boolean shown) {
        if (floorHeader != null) {
            floorHeader.setAdVisible(shown);
        }
    }

    /**
     * 检查是否正在拖拽二楼
     */
    public boolean isTwoLevelDragging() {
        final RefreshState state = getState();
        // getState() may be null; the result is true only for a state that is both two-level and
        // dragging.
        return state != null && state.isTwoLevel && state.isDragging;
    }

    @Override
    @WithTryCatchRuntime
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置是否可进入二楼
     * @param floorInviewValue true 可进入二楼  false 不可进入二楼
     */
    public void setEnableTwoLevel(boolean floorInviewValue) {
        if (floorHeader != null) {
            floorHeader.setEnableTwoLevel(floorInviewValue);
        }
    }

    public void setTitleHeaderTop(int top) {
        if (floorHeader != null) {
            floorHeader.setTitleHeaderTop(top);
        }
    }
}
