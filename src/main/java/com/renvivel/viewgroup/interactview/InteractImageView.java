/*
 * Shows one image from an ImageViewData, optionally sized and placed from its style. bindData
 * records the data and the sizing flag, picks a local gesture drawable for default-style data,
 * applies the style alpha and loads the image. onCountdownFinish, also run on attach, then uses
 * screen scaling to set size and margins when useStyleSize is set. The view reports itself enabled
 * only when useStyleSize and the constructor's ready flag are both true.
 */
package com.renvivel.viewgroup.interactview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velroZo.bean.ImageViewData;
import com.velroZo.bean.Style;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import ek.BubbleUtils;
import resource.AdResourceIds;

/**
 * 互动图片
 */
public class InteractImageView<T extends ImageViewData> extends InteractLifeRelativeLayout {


    public T imageData;
    /**
     * When true, onCountdownFinish sizes and places the view from the style; isInteractEnabled
     * also requires it.
     */
    public boolean useStyleSize;
    public SimpleDraweeView imageView;

    public InteractImageView(Context context, boolean readyStatus) {
        super(context);
        this.ready = readyStatus;
        init();
    }

    /**
     * Fixed at construction, before init runs; combined with useStyleSize it decides
     * isInteractEnabled.
     */
    public boolean ready;

    @Override
    public void onCountdownFinish() {
        // Unlike the button, this always uses screen scaling; there is no container or
        // default-size path.
        if (imageData != null && useStyleSize) {
            // Also exits when there are no layout params yet, because instanceof is false for
            // null.
            if (!(getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                return;
            }
            Style style = imageData.style;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
            if (lp != null && style != null) {
                lp.width = BubbleUtils.scaleWidth(style.width);
                lp.height = BubbleUtils.scaleHeight(style.height);
                lp.leftMargin = BubbleUtils.scaleLeft(style.left);
                lp.topMargin = BubbleUtils.scaleTop(style.top);
            }

            this.setLayoutParams(lp);
        }
    }

    public void bindData(T data, String clickType, String extra, boolean useStyleSize) {
        this.useStyleSize = useStyleSize;
        this.imageData = data;
        if (imageData != null) {
            // Local gesture drawables apply only to default-style data with a style and a click
            // type other than defaultClick; in every other case localImageUrl keeps its value.
            if (data.defaultStyle == 1 && data.style != null && !"defaultClick".equals(clickType)) {
                if ("tap".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_tap;
                } else if ("mutilTap".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_drag;
                } else if ("repeat".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_tap;
                } else if ("drag".equals(clickType)) {
                    // Drag direction comes from extra: 0 left, 1 right, 2 top, 3 down; any other
                    // value leaves localImageUrl unchanged.
                    if ("0".equals(extra)) data.localImageUrl = AdResourceIds.Drawable2.mgmi_left_drag;
                    else if ("2".equals(extra)) data.localImageUrl = AdResourceIds.Drawable2.mgmi_top_drag;
                    else if ("1".equals(extra)) data.localImageUrl = AdResourceIds.Drawable2.mgmi_right_drag;
                    else if ("3".equals(extra)) data.localImageUrl = AdResourceIds.Drawable2.mgmi_down_drag;
                } else if ("longClick".equals(clickType)) {
                    data.localImageUrl = AdResourceIds.Drawable2.mgmi_tap;
                }
            }

            if (imageData.style != null) {
                setAlpha(BubbleUtils.toAlpha(data.style.alpha));
            }
            // Always loaded as unselected; nothing here reloads it for a checked state.
            BubbleUtils.loadImageData(imageView, data, false);

        }

    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(AdResourceIds.LayoutIds.mgmi_interact_image_layout, this, true);
        imageView = (SimpleDraweeView) findViewById(AdResourceIds.Id.style_ivImage);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onCountdownFinish();
    }

    @Override
    public float getShowDelay() {
        return imageData == null ? 0 : imageData.duration;
    }


    @Override
    public boolean isVipAvailable() {

        return false;
    }

    @Override
    public boolean isInteractEnded() {
        // Image views never report an ended interaction.
        return false;
    }

    @Override
    public boolean isInteractEnabled() {
        return useStyleSize && ready;
    }


    @Override
    public float getTotalDuration() {
        // Reports startTime as the total duration; 0 before binding.
        return imageData == null ? 0 : imageData.startTime;
    }


}
