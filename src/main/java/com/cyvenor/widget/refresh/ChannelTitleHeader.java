/*
 * Refresh header for a SmartRefresh layout that shows a single text title, looked up after
 * inflation. Its Translate spinner style makes it move with the content as it is pulled.
 */
package com.cyvenor.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import app.core.AppContext;

import o3.ResourceRefs;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 *刷新头部展示文字
 */
public class ChannelTitleHeader extends InternalAbstract implements RefreshHeader {

    public TextView adTitleView;

    public ChannelTitleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelTitleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        adTitleView = findViewById(ResourceRefs.Id.title);
    }

    /**
     * Does nothing before inflation has found the view. A null or empty title is replaced by a
     * string resource, so this method never leaves the header blank.
     */
    public void setAdTitle(String adTitle) {
        if (adTitleView != null) {
            if (TextUtils.isEmpty(adTitle)) {
                adTitle = AppContext.getContext().getString(ResourceRefs.Str.refresh_ad_continue_begin);
            }
            adTitleView.setText(adTitle);
        }
    }

    @Nullable
    public CharSequence getAdTitle() {
        if (adTitleView != null) {
            return adTitleView.getText();
        } else {
            return null;
        }
    }


    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }
}
