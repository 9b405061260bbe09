/*
 * Self-styled single-line TextView button with a fixed 28dp height, a minimum width of 141dp, bold
 * 12dp brown text and a mipmap background. It has 33dp left and 5dp right padding. Text beyond one
 * line or 8 ems is cut off with an ending ellipsis, and rotation requests a new layout.
 */
package com.mirevio.vip.placement.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;

import app.util7.ScreenUtil;

import vipplace.R;

public class VodButton extends SkinnableTextView {

    public VodButton(Context context) {
        this(context, null);
    }

    public VodButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 提供自定义布局
        int h18 = ScreenUtil.toPixelsFromDp(context, 28);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h18);
        setLayoutParams(params1);
        setMinWidth(ScreenUtil.toPixelsFromDp(context, 141));
        setBackgroundResource(R.mipmap.vipplace_nb_vip_btn_bg);
        setGravity(Gravity.CENTER_VERTICAL);
        setMaxLines(1);
        setMaxEms(8);
        setEllipsize(TextUtils.TruncateAt.END);
        setPadding(ScreenUtil.toPixelsFromDp(context, 33), 0, ScreenUtil.toPixelsFromDp(context, 5), 0);
        setTextColor(ContextCompat.getColor(context, R.color.color_81510F));
        // COMPLEX_UNIT_DIP scales the 12 by screen density only, so the user's font-scale setting
        // does not enlarge it as it would with sp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /* 适配屏幕旋转，重现设置Layout*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestLayout();
    }
}
