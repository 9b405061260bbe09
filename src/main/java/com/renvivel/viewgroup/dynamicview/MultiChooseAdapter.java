/*
 * Shows multiple-choice options from ResourceInfo items in one row layout, with each item's getUrl
 * as the option text. An item's enabled flag decides the row's look: the left marker is shown and
 * the 1dp border and marker fill take mAccentColor, or the marker is hidden and the border is
 * black. The adapter keeps no selection of its own: tapping a row only passes its ResourceInfo to
 * the option listener, and the row's look follows the enabled flag whenever it is bound.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltenix.model.ResourceInfo;

import ads.layout.AdViewHolder;
import app.resource.ResourceIds;
import app.util6.DensityUtils;

import java.util.List;

public class MultiChooseAdapter extends BaseDynamicAdapter<ResourceInfo> {
    public OnOptionClickListener mOptionListener;
    /**
     * Defaults to 0, which is fully transparent, until setAccentColor is called.
     */
    public int mAccentColor;
    public Context mContext;
    public MultiChooseAdapter(List<ResourceInfo> data, Context context) {
        super(data, context);
        mContext = context;
    }

    @Override
    public int obtainLayoutResourceID(int resourceID) {
        // Every view type uses the same layout.
        return ResourceIds.Layout2.mgmi_multichoose_item;
    }

    @Override
    public void onPostBind(final AdViewHolder holder, int position, final ResourceInfo data, List<Object> payloads) {
        View leftIcon = holder.findView(ResourceIds.Id.left);
        View llContent = (LinearLayout)holder.findView(ResourceIds.Id.ll_content);
        TextView titleTxt = (TextView)holder.findView(ResourceIds.Id.mgmi_id_title_text_2);
        if (titleTxt != null)
            titleTxt.setText(data.getUrl());
        // The ll_content background must be a GradientDrawable, or this cast throws; the left
        // view's background gets the same cast when the item is enabled.
        GradientDrawable backGradientDrawable = (GradientDrawable) llContent.getBackground();
        if (backGradientDrawable != null) {
            if (data.enabled) {
                GradientDrawable rightGradientDrawable = (GradientDrawable) leftIcon.getBackground();
                if (rightGradientDrawable != null) {
                    rightGradientDrawable.setColor(mAccentColor);
                }
                // dip2px turns 1dp into pixels for this device, which sets the border width in
                // both branches.
                backGradientDrawable.setStroke(DensityUtils.dip2px(mContext,1f),mAccentColor);
                leftIcon.setVisibility(View.VISIBLE);

            } else {
                leftIcon.setVisibility(View.GONE);
                backGradientDrawable.setStroke(DensityUtils.dip2px(mContext,1f), Color.parseColor("#ff000000"));
            }
        }
        if (holder.getItemView() != null) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after binding still receives
                    // clicks.
                    if (mOptionListener != null) {
                        mOptionListener.onOptionClick(data);
                    }

                }
            });
        }
    }


    /**
     * 设置选项框颜色
     */
    public void setAccentColor(int color)
    {
        // Only stored; rows already on screen keep their old color until they are rebound.
        mAccentColor = color;
    }

    public interface OnOptionClickListener {
        void onOptionClick(ResourceInfo item);
    }

    public void setOptionListener(OnOptionClickListener optionListener) {
        this.mOptionListener = optionListener;
    }
}
