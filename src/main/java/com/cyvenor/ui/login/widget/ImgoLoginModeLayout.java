/*
 * Lays out login-mode buttons in a grid with a fixed number of columns. setColumnNum must be given
 * a positive value before setModeList, which filters the mode numbers and keeps them. Each measure
 * pass builds child buttons from that list (all modes, or the first columnNum - 1 plus a "more"
 * button), measures them to find the largest cell, and sizes the view to the full width with rows
 * of that height. Layout then centres each visible child in its cell. A click reports the mapped
 * mode to the listener; clicking "more" removes that button so the next measure adds the remaining
 * modes.
 */
package com.cyvenor.ui.login.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.login.mode.LoginModeMapper;
import com.rallerel.imgo.login.mode.ModeLayoutView;
import com.rallerel.imgo.login.mode.OnModeClickedListener;
import com.rallerel.imgo.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录方式布局
 */

public final class ImgoLoginModeLayout extends ViewGroup implements ModeLayoutView {
    /**
     * 登录方式点击监听器
     */
    @Nullable
    private OnModeClickedListener modeClickListener;
    /**
     * 登录方式列表
     */
    @Nullable
    private List<Integer> modeList;
    /**
     * 列数
     */
    private int columnNum;
    /**
     * 是否已展示全部方式
     */
    private boolean showAllModes;
    /**
     * 每格最大宽度
     */
    private int maxItemWidth;
    /**
     * 每格最大高度
     */
    private int maxItemHeight;
    /**
     * 行间距
     */
    private int itemSpacing;

    public ImgoLoginModeLayout(Context context) {
        this(context, null);
    }

    public ImgoLoginModeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginModeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Row spacing is converted from 20 dp to pixels once, here, so it does not follow later
        // density changes.
        itemSpacing = DensityUtil.dipToPx(context, 20.0F);
    }

    /**
     * 测算所需的大小
     *
     * @param widthMeasureSpec  宽测量要求
     * @param heightMeasureSpec 高测量要求
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base call sets a default measured size first, so every early return below still
        // leaves a valid size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both maxima are reset before any early return, and onLayout skips when they are zero, so
        // a measure pass that bails out also suppresses the layout.
        maxItemWidth = 0;
        maxItemHeight = 0;
        if (shouldSkipLayout(false)) {
            return;
        }
        // Child views are created during measurement, not when the list is set, so they reflect
        // the current showAllModes state.
        fillModeViews();
        List<View> childList = getVisibleChildViewList();
        if (childList == null || childList.isEmpty()) {
            return;
        }
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int modeHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (modeSize <= 0) {
            return;
        }
        for (View child : childList) {
            // Each child is measured against this view's own specs; inflated items get the
            // ViewGroup default WRAP_CONTENT params from addView.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxItemWidth = Math.max(maxItemWidth, child.getMeasuredWidth());
            maxItemHeight = Math.max(maxItemHeight, child.getMeasuredHeight());
        }
        int childCount = childList.size();
        // Despite its name, this local holds the row count, rounded up: 5 children in 4 columns
        // give 4/4... precisely 5 / 4 = 1 plus 1 for the remainder, so 2 rows.
        int columnNum = childCount / this.columnNum + (childCount % this.columnNum == 0 ? 0 : 1);
        int finalWidth = modeSize;
        // For 2 rows with a 60 px cell and 20 px spacing the height is 60 * 2 + 20 * 1 = 140; the
        // width always takes the spec size, whatever its mode.
        int finalHeight = maxItemHeight * columnNum + itemSpacing * (columnNum - 1);
        // An EXACTLY height spec with a positive size replaces the computed height.
        if (MeasureSpec.EXACTLY == modeHeight && modeHeightSize > 0) {
            finalHeight = modeHeightSize;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * 确定所有子视图的位置
     *
     * @param changed 此视图的大小或位置是否已更改
     * @param l       相对于父项的左位置
     * @param t       相对于父项的顶部位置
     * @param r       相对于父项的右位置
     * @param b       相对于父项的底部位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (shouldSkipLayout(true)) {
            return;
        }
        // Zero maxima mean the last measure pass returned early, so there are no cell sizes to
        // place children with.
        if (maxItemWidth <= 0 || maxItemHeight <= 0) {
            return;
        }
        List<View> childList = getVisibleChildViewList();
        if (childList == null || childList.isEmpty()) {
            return;
        }
        // All columns share the width equally; integer division drops any remainder pixels at the
        // right edge.
        int itemWidth = getMeasuredWidth() / columnNum;
        int itemHeight = maxItemHeight;
        int childCount = childList.size();
        // Index i counts only visible children, so GONE or INVISIBLE ones leave no empty cell in
        // the grid.
        for (int i = 0; i < childCount; i++) {
            View child = childList.get(i);
            int innerWidth = child.getMeasuredWidth();
            int innerHeight = child.getMeasuredHeight();
            if (innerWidth <= 0 || innerHeight <= 0) {
                continue;
            }
            int row = i / columnNum;
            // With a width of 400 and 4 columns, itemWidth is 100; for i = 5 with a 60 px child,
            // the column is 1 and offsetX = 100 + (100 - 60) / 2 = 120.
            int offsetX = itemWidth * (i % columnNum) + (itemWidth - innerWidth) / 2;
            // Every row has the height of the tallest child, and shorter children are centred
            // vertically within it.
            int offsetY = (itemHeight + itemSpacing) * row + (itemHeight - innerHeight) / 2;
            child.layout(offsetX, offsetY, offsetX + innerWidth, offsetY + innerHeight);
        }
    }

    /**
     * 设置登录方式点击监听器
     *
     * @param listener 点击监听器
     */
    @Override
    public void setOnModeClickedListener(@Nullable OnModeClickedListener listener) {
        modeClickListener = listener;
    }

    /**
     * 设置显示列数目
     *
     * @param columnNum （1<=columnNum）个登录方式占一行
     */
    @Override
    public void setColumnNum(int columnNum) {
        // Negative counts are clamped to 0, and a count of 0 makes setModeList and both layout
        // passes return early.
        if (columnNum < 0) {
            columnNum = 0;
        }
        if (this.columnNum != columnNum) {
            this.columnNum = columnNum;
        }
    }

    /**
     * 设置登录方式列表
     *
     * @param modeList 登录方式列表
     */
    @Override
    public void setModeList(@Nullable List<Integer> modeList) {
        // Nothing happens without a positive column count, or when the stored list and the new
        // list are both empty.
        if (columnNum <= 0 || (isEmptyList(modeList) && isEmptyList(this.modeList))) {
            return;
        }
        // The previous list and all of its button views are discarded before the new list is
        // taken.
        if (this.modeList != null) {
            this.modeList.clear();
            this.modeList = null;
            removeAllViews();
        }
        if (isEmptyList(modeList)) {
            return;
        }
        this.modeList = new ArrayList<>();
        for (int i = 0, size = modeList.size(); i < size; i++) {
            Integer mode = modeList.get(i);
            // Null entries and modes for which LoginModeMapper.map returns 0 are dropped, so only
            // mappable modes get stored.
            if (mode != null && LoginModeMapper.map(mode) != 0) {
                this.modeList.add(mode);
            }
        }
        if (!this.modeList.isEmpty()) {
            this.modeList.size();
            // A freshly set list always starts fully expanded, with no "more" button.
            this.showAllModes = true;
            invalidate();
        }
    }

    /**
     * 释放控件所占的资源与对象
     */
    @Override
    public void release() {
        // Child views stay attached; with modeList null, shouldSkipLayout makes later measure and
        // layout passes return early.
        modeClickListener = null;
        if (modeList != null) {
            modeList.clear();
            modeList = null;
        }
    }

    /**
     * 是否为空列表
     *
     * @param list 检查列表
     * @return 是否为空列表
     */
    private boolean isEmptyList(@Nullable List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 是否应中止布局
     *
     * @return 是否中止布局
     */
    private boolean shouldSkipLayout(boolean checkChildCount) {
        // The child-count check is made only in onLayout, because onMeasure creates the children
        // itself after this test.
        return columnNum <= 0 || modeList == null || modeList.isEmpty() || (checkChildCount && getChildCount() <= 0);
    }

    /**
     * 填充方式视图
     */
    private void fillModeViews() {
        int cur = getChildCount();
        // In the collapsed state, 4 columns give 3 mode buttons, and the "more" button below fills
        // the 4th cell. Filling starts at the current child count, so existing views are kept and
        // only missing ones are added.
        int cap = showAllModes ? modeList.size() : columnNum - 1;
        for (int i = cur; i < cap; i++) {
            View child = createModeView(modeList.get(i));
            if (child != null) {
                addView(child);
            }
        }
        // The "more" button is added only when collapsed and a cell in the first row is still
        // free.
        if (!showAllModes && getChildCount() < columnNum) {
            View child = createModeView(1);
            if (child != null) {
                addView(child);
            }
        }
    }

    /**
     * 创建方式视图
     *
     * @param mode 登录方式模式号
     * @return 方式视图
     */
    @Nullable
    private View createModeView(final Integer mode) {
        if (mode == null) {
            return null;
        }
        View view;
        // Mode 1 is the "more" button; modes 2 to 8 each map to one icon and title, and any other
        // number yields no view.
        switch (mode) {
            case 1:
                view = inflateModeItem(R.drawable.icon_login_mode_more, R.string.imgo_login_mode_more);
                break;
            case 2:
                view = inflateModeItem(R.drawable.icon_login_mode_mail, R.string.imgo_login_mode_mail);
                break;
            case 3:
                view = inflateModeItem(R.drawable.icon_login_mode_wechat, R.string.imgo_login_mode_wechat);
                break;
            case 4:
                view = inflateModeItem(R.drawable.icon_login_mode_qq, R.string.imgo_login_mode_qq);
                break;
            case 5:
                view = inflateModeItem(R.drawable.icon_login_mode_weibo, R.string.imgo_login_mode_weibo);
                break;
            case 6:
                view = inflateModeItem(R.drawable.icon_login_mode_facebook, R.string.imgo_login_mode_facebook);
                break;
            case 7:
                view = inflateModeItem(R.drawable.icon_login_mode_twitter, R.string.imgo_login_mode_twitter);
                break;
            case 8:
                view = inflateModeItem(R.drawable.icon_login_mode_google, R.string.imgo_login_mode_google);
                break;
            default:
                return null;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击"更多"时移除该按钮
                if (1 == mode) {
                    // showAllModes becomes true only if a "more" view was removed; the removal
                    // changes the children, so the next measure appends the modes that follow.
                    showAllModes = removeMoreView();
                }
                if (modeClickListener != null) {
                    // The listener receives the value from LoginModeMapper.map, not the raw mode
                    // number, and "more" is reported as well.
                    modeClickListener.onModeClicked(LoginModeMapper.map(mode));
                }
            }
        });
        // The tag holds the raw mode so removeMoreView can find the "more" button among the
        // children.
        view.setTag(mode);
        return view;
    }

    /**
     * 填充登录方式布局
     *
     * @param imageResId 图标资源
     * @param resId      标题资源
     * @return 登录方式布局
     */
    @NonNull
    private View inflateModeItem(@DrawableRes int imageResId, @StringRes int resId) {
        // Inflating with a null root leaves the item detached, so fillModeViews can add it with
        // addView.
        View view = inflate(getContext(), R.layout.item_imgo_login_grid, null);
        ImageView image = (ImageView) view.findViewById(R.id.ivImage);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        image.setImageResource(imageResId);
        title.setText(resId);
        return view;
    }

    /**
     * 获取处于显示状态的子视图列表
     *
     * @return 子视图列表
     */
    @Nullable
    private List<View> getVisibleChildViewList() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            // With no children this returns null rather than an empty list, so callers check for
            // both.
            return null;
        }
        List<View> list = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() == VISIBLE) {
                list.add(child);
            }
        }
        return list;
    }

    /**
     * 删除"更多"按钮
     *
     * @return 是否删除
     */
    private boolean removeMoreView() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return false;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            Object tag = child.getTag();
            // Only the first child tagged with mode 1 is removed, and the method returns at once
            // so the shifting child indices are never reused.
            if (tag != null && tag instanceof Integer &&
                    1 == ((Integer) tag)) {
                removeViewAt(i);
                return true;
            }
        }
        return false;
    }
}
