/*
 * Self-styled horizontal row, 40dp tall, that inflates its own layout into itself and centers its
 * children. It uses a background drawable and 10dp side padding. getTitleTv exposes the title
 * TextView from the binding so callers can set its text. Rotation requests a fresh layout.
 */
package com.mirevio.vip.placement.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.mirevio.vip.placement.databinding.VipplaceVodVipButtonOverseasBinding;

import app.util7.ScreenUtil;

import vipplace.R;

public class OverseasVodButton extends SkinnableLinearLayout {

    public VipplaceVodVipButtonOverseasBinding binding;

    public OverseasVodButton(Context context) {
        this(context, null);
    }

    public OverseasVodButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverseasVodButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's views straight into this
        // LinearLayout, so the binding is usable as soon as the constructor returns.
        binding = VipplaceVodVipButtonOverseasBinding.inflate(LayoutInflater.from(context), this);

        // 提供自定义布局
        int h40 = ScreenUtil.toPixelsFromDp(context, 40);
        // These params are the view's own defaults; a parent that adds the view with explicit
        // params replaces the 40dp height.
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h40);
        setLayoutParams(params1);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        int h10 = ScreenUtil.toPixelsFromDp(context, 10);
        setPadding(h10, 0, h10, 0);
        setBackgroundResource(R.drawable.vipplace_overseas_vod_btn_bg);
    }

    /* 适配屏幕旋转，重现设置Layout*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestLayout();
    }

    public TextView getTitleTv() {
        return binding.titleTv;
    }
}
