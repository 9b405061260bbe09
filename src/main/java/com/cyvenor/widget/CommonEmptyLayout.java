/*
 * An empty-state panel that inflates a fixed layout, fills its icon and text from XML attributes
 * and swallows every click on its area. Outside callers can attach clicks only to the inner
 * content through setContentOnClickListener, since setOnClickListener is disabled. release() drops
 * the listeners and the icon and text views.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.imgo.activity.res.WidgetStyleables;
import com.rallerel.imgo.activity.inter.R;

/**
 * 带有点击效果的空缺页
 */
public final class CommonEmptyLayout extends FrameLayout {
    @Nullable
    private ImageView iconView;
    @Nullable
    private TextView descView;
    @Nullable
    private View contentView;

    public CommonEmptyLayout(Context context) {
        this(context, null);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_common_empty, this);
        contentView = findViewById(R.id.contentLayout);
        iconView = (ImageView) contentView.findViewById(R.id.ivIcon);
        descView = (TextView) contentView.findViewById(R.id.tvDesc);

        // Index 0 of the styleable is the icon drawable and index 1 the text; absent or empty
        // values keep the layout's defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, WidgetStyleables.CommonEmptyLayout);
        Drawable iconDr = ta.getDrawable(0);
        if (iconDr != null) {
            iconView.setImageDrawable(iconDr);
        }
        String text = ta.getString(1);
        if (!TextUtils.isEmpty(text)) {
            descView.setText(text);
        }
        ta.recycle();


        //整块区域设为可点
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });
    }

    public void setContentOnClickListener(@Nullable OnClickListener onClickListener) {
        if (contentView != null) {
            contentView.setOnClickListener(onClickListener);
        }
    }

    @Deprecated
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        //do nothing
    }

    public void release() {
        // After release, setIcon and setText do nothing because their views are null; contentView
        // is kept, so setContentOnClickListener still works.
        super.setOnClickListener(null);
        if (contentView != null) {
            contentView.setOnClickListener(null);
        }
        iconView = null;
        descView = null;
    }

    public void setIcon(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    public void setText(int resId) {
        if (descView != null) {
            descView.setText(resId);
        }
    }
}
