/*
 * Shows a single TextView from an inflated layout, styled through BubbleUtils from the bound text
 * data. setData stores the data and an updateStyleOnly flag: bindText passes true, and the overlay
 * title passes false. When the flag is true, onCountdownFinish also runs on attach. It sizes the
 * view to wrap content, positions it from the scaled style left and top, and reapplies the text
 * style. refresh reapplies the style, for example after the selection changes.
 */
package com.renvivel.viewgroup.interactview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroZo.bean.Style;
import com.velroZo.bean.TextViewData;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import ek.BubbleUtils;

import km.AdResourceIds;

public class InteractTextView<T extends TextViewData> extends InteractLifeRelativeLayout {
    public TextView textView;  // TextView实例，用于显示文本内容
    /**
     * True only when bound through bindText; it gates the layout pass in onCountdownFinish.
     */
    public boolean updateStyleOnly;

    public T data2;
    public boolean isDefaultStyle; // 是否使用默认样式
    /**
     * Fixed at construction; the XML constructor always sets it false.
     */
    public boolean inOverlay;

    public InteractTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inOverlay = false;
        init();
    }

    public InteractTextView(Context context, boolean inOverlay) {
        super(context);
        this.inOverlay = inOverlay;
        init();
    }

    public void bindText(T data) {
        setData(data, true);
    }

    /**
     * 初始化视图，包括布局和TextView实例的获取
     */
    public final void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(AdResourceIds.LayoutIds.mgmi_interact_text_layout, this, true);
        this.textView = findViewById(AdResourceIds.Id.tv_text);  // 获取TextView实例
    }

    @Override
    public float getShowDelay() {
        return data2 == null ? 0 : data2.duration;
    }

    @Override
    public boolean isAutoShowEnabled() {
        return false;
    }

    @Override
    public boolean isVipAvailable() {
        return false;
    }

    @Override
    public boolean isInteractEnabled() {
        // Enabled only for style-only text placed inside an overlay.
        return updateStyleOnly && inOverlay;
    }

    @Override
    public void onCountdownFinish() {
        // Requires RelativeLayout params, because margins are set in scaled coordinates.
        if (this.data2 != null && this.updateStyleOnly
                && getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
            if (params != null) {
                Style style = this.data2.style;
                if (style != null) {
                    // 设置视图的宽度为包裹内容
                    params.width = LayoutParams.WRAP_CONTENT;
                    params.height = LayoutParams.WRAP_CONTENT;
                    // 根据样式设置视图的左边距和顶部边距
                    params.leftMargin = BubbleUtils.scaleX(style.left);
                    params.topMargin = BubbleUtils.scaleY(style.top);
                }
            }
            // When style is null, the layout params are still reapplied but keep their old size
            // and margins.
            BubbleUtils.applyTextStyle(this.textView, data2.style, data2.text, this.isDefaultStyle, data2.isSelected, false);
            setLayoutParams(params);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.onCountdownFinish();
    }

    @Override
    public float getTotalDuration() {
        // The total duration reported here is the data's startTime.
        return data2 == null ? 0 : data2.startTime;
    }

    public void setData(T data, boolean updateStyleOnly) {
        this.updateStyleOnly = updateStyleOnly;
        this.data2 = data;
        if (data != null) {
            // defaultStyle 1 selects the default style, which also skips the alpha from style.
            this.isDefaultStyle = data.defaultStyle == 1;
            BubbleUtils.applyTextStyle(this.textView, data.style, data.text, isDefaultStyle, data.isSelected, false);
            if (data.style != null && !isDefaultStyle) {
                setAlpha(BubbleUtils.parseAlpha(data.style.alpha));
            }
        }
    }


    /**
     * Reapplies the style with the stored isSelected, so it must run after the selection flag
     * changes.
     */
    public void refresh() {
        if (data2 != null) {
            BubbleUtils.applyTextStyle(this.textView, data2.style, data2.text, this.isDefaultStyle, data2.isSelected, false);
        }
    }
}
