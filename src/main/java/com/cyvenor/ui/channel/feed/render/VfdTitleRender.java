/*
 * Renders a title row for a feed module. It hides the "more" links and shows the first item's
 * title. Plain style is indented by 10dp. updateIndividualUI either applies a custom background
 * and title colour, or goes back to the skin defaults.
 */
package com.cyvenor.ui.channel.feed.render;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.util.ColorUtils;

import app.util7.ColorUtils2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.bean.RenderData;

public class VfdTitleRender extends VfdCardRender {

    public VfdTitleRender(Context context, CommonViewHolder imageWidget, RenderData renderData) {
        super(context, imageWidget, renderData);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        // The "more" views are hidden before the data check, so they stay hidden even when
        // initialisation returns false.
        imageWidget.setVisibility(R.id.more, View.GONE);
        imageWidget.setVisibility(R.id.moreTitle, View.GONE);
        if (dataBean == null || dataBean.fdModuleData == null || dataBean.fdModuleData.isEmpty()) {
            return false;
        }
        // Only the first item's title is shown; the other items in the module are ignored.
        imageWidget.setText(R.id.tvTitle, dataBean.fdModuleData.get(0).fdTitle);
        super.initializeUI();
        if (isPlainStyle(renderData)) {
            View container = imageWidget.getItemView();
            // This runs after super.initializeUI(), so within this method it is the last padding
            // set. The result is a 10dp left indent and zero on the other sides.
            container.setPadding(ScreenUtil.dip2px(context, 10f), 0, 0, 0);
        }
        return true;
    }

    @WithTryCatchRuntime
    @Override
    public void updateIndividualUI() {
        super.updateIndividualUI();
        // Custom colours are used only when both strings pass the colour check. If parsing still
        // fails, the theme's primary background or text colour is used instead.
        if (ColorUtils2.isColorString(individualBgColor) && ColorUtils2.isColorString(individualHlColor)) {
            imageWidget.getItemView().setBackgroundColor(ColorUtils.parseColor(individualBgColor, context.getResources().getColor(com.teltenix.R.color.color_v60_bg_primary)));
            imageWidget.setTextColor(R.id.tvTitle, ColorUtils.parseColor(individualHlColor, context.getResources().getColor(com.teltenix.R.color.color_v60_text_primary)));
        } else {
            // Without valid custom colours, a skinnable title reapplies its skin colour and the
            // item background is cleared.
            TextView text = (TextView) imageWidget.getView(R.id.tvTitle);
            if (text instanceof SkinnableTextView) {
                ((SkinnableTextView) text).resetSkinColor();
            }
            imageWidget.getItemView().setBackground(null);
        }
    }
}
