/*
 * Pull-to-refresh header built on MGRefreshInternal. It runs the shared loading animation while
 * the layout is Refreshing and stops it when the state returns to None. It stays fixed behind the
 * content and draws its children under gray mode when that mode is on.
 */
package com.cyvenor.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.SkinThemeable;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import app.util7.ViewGrayUtils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MGRefreshHeader extends MGRefreshInternal implements RefreshHeader, SkinThemeable {

    public MGRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }


    @Override
    public void applyDayNight() {

    }

    @Override
    public void applyGrayMode() {
        // Redrawing is enough, because dispatchDraw checks gray mode on every draw.
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The base handling runs before the duplicate-state check, so it sees every change, even
        // ones ignored below.
        super.onStateChanged(refreshLayout, oldState, newState);
        if (newState == oldState) {
            return;
        }
        if (newState == RefreshState.None) {
            stop();
        } else if (newState == RefreshState.Refreshing) {
            start();
        }
    }

    @Override
    public void addAttributeResource(int type, int attrResId) {

    }

}
