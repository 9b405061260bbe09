/*
 * An inner refresh header that shows one title line, whose text and top margin
 * VipSecondFloorHeader sets through setTitle and setTitleTop.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.player3.ResourceIds;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class VipSecondFloorTitleHeader extends InternalAbstract implements RefreshHeader {
    public TextView titleView;

    public VipSecondFloorTitleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipSecondFloorTitleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(ResourceIds.ViewIds.title);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes this header move with the pulled content.
        return SpinnerStyle.Translate;
    }

    public int getTitleHeight() {
        // Returns 0 until the title has been laid out.
        return titleView.getHeight();
    }

    public void setTitleTop(int top) {
        android.view.ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        // Only the top margin changes, and only for margin layout params; nothing requests a
        // layout here, so the new margin applies on the next layout pass.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)(lp);
            mlp.topMargin = top;
        }

    }


    public void setTitle(String title) {
        if (titleView == null) {
            return;
        }
        // A null or empty title shows the default string resource.
        if (TextUtils.isEmpty(title)) {
            ((TextView) titleView).setText(ResourceIds.StringResIds.vipcom_refresh_continue_begin);
        } else {
            ((TextView) titleView).setText(title);
        }
    }
}
