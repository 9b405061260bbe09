/*
 * Renders a viewport button with its own layout. A bordered background marks it as selected and a
 * cover marks it as unselected. bindData toggles the cover and border by isSelected and shows the
 * VIP badge for payType 1. It builds a 3 dp stroke border in style.selectColor once and loads the
 * normal background image. showViewportBackground and showCover set the two states directly,
 * without bound data.
 */
package com.renvivel.viewgroup.interactview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.velroZo.bean.IconButtonViewData;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import ek.BubbleUtils;

import km.AdResourceIds;

import pm.AppContext;

import tl.ColorUtils;
import tl.DimenUtils;
import tl.ViewUtils2;

public class InteractViewportButtonView<T extends IconButtonViewData> extends InteractButtonView {


    public View backgroundView; //点位按钮边框
    public View coverView;//点位按钮遮罩

    public InteractViewportButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InteractViewportButtonView(Context context, boolean isDefaultStyle) {
        super(context, isDefaultStyle);
        init();
    }


    @Override
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(AdResourceIds.LayoutIds.mgmi_interact_button_style02, this, true);
        this.imageView = findViewById(AdResourceIds.Id.iv_image);
        this.vipView2 = findViewById(AdResourceIds.Id.iv_vip);
        this.coverView = findViewById(AdResourceIds.Id.mgmi_interact_item_cover);
        this.backgroundView = findViewById(AdResourceIds.Id.mgmi_viewport_bg);
    }



    @Override
    public void bindData(IconButtonViewData data, String payText, boolean showText, boolean showTitle, String buttonText, boolean isFullscreen, int countdown, InteractLifeRelativeLayout.InteractExtData extData) {


        if (data.isSelected) {
            ViewUtils2.setVisibility(coverView, GONE);
        } else {
            ViewUtils2.setVisibility(coverView, VISIBLE);
        }

        if (data.payType == 1) {
            ViewUtils2.setVisibility(vipView2, VISIBLE);
        } else {
            ViewUtils2.setVisibility(vipView2, GONE);
        }

        // The border is built only while no background is set yet, so its colour comes from the
        // first data bound that has a style.
        if (backgroundView != null && backgroundView.getBackground() == null && data.style != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(DimenUtils.dipToPx(AppContext.get(), 3.0F), ColorUtils.parseColor(data.style.selectColor));
            backgroundView.setBackground(gradientDrawable);
        }

        if (data.isSelected) {
            ViewUtils2.setVisibility(backgroundView, VISIBLE);
        } else {
            ViewUtils2.setVisibility(backgroundView, GONE);
        }
        // data.style must be non-null here, because this step has no null guard, unlike the border
        // step.
        BubbleUtils.loadImage(this.imageView, data.style.backgroundNormalImage, 0);
    }


    /**
     * Selected look: the border is shown and the cover hidden, matching bindData for isSelected
     * true.
     */
    public void showViewportBackground(){
        ViewUtils2.setVisibility(backgroundView, VISIBLE);
        ViewUtils2.setVisibility(coverView, GONE);
    }

    public void showCover(){
        ViewUtils2.setVisibility(backgroundView, GONE);
        ViewUtils2.setVisibility(coverView, VISIBLE);
    }



}
