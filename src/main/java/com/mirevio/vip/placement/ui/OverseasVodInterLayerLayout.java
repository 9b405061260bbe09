/*
 * Overseas variant of the promotion layer. bindInfo fills a background, icon, title, button and
 * bubble from PlayPageVipTabInfo, and hides the icon, button and bubble when their text or URL is
 * empty. The background falls back to DEFAULT_BG_URL when pri_img is empty, and its size follows
 * the image's aspect ratio through the inherited loadImage. The title gets a gold gradient after a
 * short delay. setOnClickListener routes clicks to the button instead of the whole layout.
 */
package com.mirevio.vip.placement.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feed2.ViewUtils2;

import com.mirevio.vip.placement.databinding.LayoutVipPlaceOverseasBinding;
import com.mirevio.vip.placement.dto.PlayPageVipTabInfo;
import com.cyvenor.imagelib.ImageLoader;

import app.text.style.TextStyleUtil;

/**
 * 商业化Lego 播放页 [插播]
 * 行内推广
 */
public class OverseasVodInterLayerLayout extends BaseVodInterLayer {

    public OverseasVodInterLayerLayout(@NonNull Context context) {
        this(context, null);
    }

    public LayoutVipPlaceOverseasBinding binding;

    /**
     * Used by setBg whenever pri_img is null or empty.
     */
    public static final String DEFAULT_BG_URL = "https://cdn.example/placement/overseas_bg.png";

    public OverseasVodInterLayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverseasVodInterLayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutVipPlaceOverseasBinding.inflate(LayoutInflater.from(context), this);
        binding.tvVipTitle.getPaint().setFakeBoldText(true);
        binding.tvVipBtn.getPaint().setFakeBoldText(true);
        // Opaque black fills any area the background image does not cover, including before the
        // image has loaded.
        setBackgroundColor(0xFF000000);
    }

    /* 设置背景图 */
    private void setBg(@NonNull PlayPageVipTabInfo info) {
        //pri_img
        String url = TextUtils.isEmpty(info.pri_img) ? DEFAULT_BG_URL : info.pri_img;
        loadImage(binding.globalBg, url);
    }

    /* 创建气泡 */
    private void setBubble(@NonNull PlayPageVipTabInfo info) {
        if (TextUtils.isEmpty(info.pop_text)) {
            ViewUtils2.setVisibility(binding.tvVipPop, GONE);
            return;
        }
        ViewUtils2.setVisibility(binding.tvVipPop, VISIBLE);
        binding.tvVipPop.setText(info.pop_text);
    }

    /* 按钮 */
    private void setButton(@NonNull PlayPageVipTabInfo info) {
        if (TextUtils.isEmpty(info.btn_text)) {
            ViewUtils2.setVisibility(binding.tvVipBtn, GONE);
            return;
        }
        ViewUtils2.setVisibility(binding.tvVipBtn, VISIBLE);
        binding.tvVipBtn.setText(info.btn_text);
    }

    /* 图标 */
    private void setIcon(@NonNull PlayPageVipTabInfo info) {
        if (TextUtils.isEmpty(info.icon)) {
            ViewUtils2.setVisibility(binding.icon, GONE);
            return;
        }
        ViewUtils2.setVisibility(binding.icon, VISIBLE);
        ImageLoader.displayImage(binding.icon, info.icon, ImageLoader.placeholder, null);
    }

    /* 标题 */
    private void setTitle(@NonNull PlayPageVipTabInfo info) {
        // Unlike the other setters, an empty title does not hide the view; it keeps the previous
        // text and gradient.
        if (TextUtils.isEmpty(info.title)) {
            return;
        }
        binding.tvVipTitle.setText(info.title);
        // The gradient is posted to the title view's queue and runs 200 ms later rather than
        // immediately; each bind with a title posts another call.
        binding.tvVipTitle.postDelayed(this::applyTitleGradient, 200);
    }

    /* 绑定数据，刷新布局 */
    @Override
    public void bindInfo(@NonNull PlayPageVipTabInfo info) {
        setBg(info);
        setIcon(info);
        setTitle(info);
        setButton(info);
        setBubble(info);
    }

    /**
     * 标题色渐变，渐变色范围：#F6C371~#FFEAC3
     */
    public final void applyTitleGradient(){
        String start = "#F6C371";
        String end = "#FFEAC3";
        TextView tv = binding.tvVipTitle;
        TextStyleUtil.applyColorGradient(tv, Color.parseColor(start), Color.parseColor(end));
    }

    /**
     * Overrides View's method so a listener set on the layout reaches only the button; the null
     * check skips calls that arrive before the binding is inflated.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        if (binding == null) return;
        binding.tvVipBtn.setOnClickListener(l);
    }
}
