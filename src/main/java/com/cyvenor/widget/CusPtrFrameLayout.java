/*
 * A pull-to-refresh container built on PtrFrameLayout, with a CusPtrHeader that serves as both the
 * header view and the UI handler. The constructor halves the library's paging touch slop, makes
 * the header very tall, holds the header 40 dp open while loading, and triggers a refresh at a
 * small fraction of the header height. setColors sets the loading-view and header background
 * colours. destroy resets and unregisters the header and clears the reference, so later setColors
 * calls leave the header alone.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import in.srain.cube.views.ptr.PtrFrameLayout;

import app.lib.common.res.AppResources;
import app.util.ScreenUtils;
import app.util.ColorParser;
import com.rallerel.imgo.common.Destroyable;

import java.lang.reflect.Field;

/**
 * 下拉刷新组件
 */
public class CusPtrFrameLayout extends PtrFrameLayout implements Destroyable {

    @Nullable
    private CusPtrHeader header;

    public CusPtrFrameLayout(Context context) {
        this(context, null);
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader(context);
    }

    private void initHeader(Context context) {
        try {
            //mPagingTouchSlop值决定了滑动距离，这里设为系统值的一半
            Field field = getClass().getSuperclass().getDeclaredField("mPagingTouchSlop");
            field.setAccessible(true);
            field.set(this, ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        header = new CusPtrHeader(context);
        setHeaderView(header);
        PtrFrameLayout.LayoutParams layoutParams = (PtrFrameLayout.LayoutParams) header.getLayoutParams();
        // Sets a header height of 2000 before the first layout; with the 0.1 ratio below, the
        // library's refresh distance of header height times ratio comes to 200 px.
        layoutParams.height = 2000;
        setOffsetToKeepHeaderWhileLoading(ScreenUtils.dpToPx(context, 40.0F));
        setRatioOfHeaderHeightToRefresh(0.1f);
        addPtrUIHandler(header);
    }

    private void setLoadingViewBgColor(@ColorInt int color) {
        if (header != null) {
            header.setLoadingViewBgColor(color);
        }
    }

    public void setColors(final String drawbleColor, final String loadingViewColor) {
        // An empty or null loading colour sets 0; otherwise the parsed value is used, with 0
        // passed as the parse fallback.
        if (!TextUtils.isEmpty(loadingViewColor)) {
            setLoadingViewBgColor(ColorParser.parseColor(loadingViewColor, 0));
        } else {
            setLoadingViewBgColor(0);
        }
        if(header != null){
            // The header background falls back to the theme's primary background colour when
            // drawbleColor is empty or, through the fallback argument, when it cannot be parsed.
            int defaultColor = getResources().getColor(AppResources.ColorRes2.color_v60_bg_primary);
            int resultColor = defaultColor;
            if(!TextUtils.isEmpty(drawbleColor)){
                resultColor = ColorParser.parseColor(drawbleColor, defaultColor);
            }
            header.setBackgroundColor(resultColor);
        }
    }

    @Override
    public void destroy() {
        if (header != null) {
            // Resets the header UI before it is unregistered and released.
            header.onUIReset(this);
        }
        removePtrUIHandler(header);
        header = null;
    }
}
