/*
 * Styles the outer frame of a channel feed card. Each module is sorted into one of three styles:
 * frame, card or plain. From that style and from whether the data is valid, the item view gets its
 * background, left and right margins, and padding. Subclasses reuse isPlainStyle in two places: a
 * plain card skips rounded image corners, and the shade behind the right-side update info changes
 * to match. deleteInnerItem and onItemBound are empty hooks here.
 */
package com.cyvenor.ui.channel.feed.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.common.module.ModuleUtils;
import com.cyvenor.ui.channel.common.render.BaseCardRender;

public class VfdCardRender extends BaseCardRender {
    /**
     * Computed once, when the class is initialised, as 4dp in pixels from the application context.
     * VfdsVod2Render passes it as the corner radius of its image.
     */
    protected static final int defaultMargin = ScreenUtil.dip2px(AppContext.getContext(), 4.0f);

    public VfdCardRender(@NonNull Context context, @NonNull CommonViewHolder imageWidget, @NonNull RenderData renderData) {
        super(context, imageWidget, renderData);
    }

    /**
     * 是平铺样式
     */
    public static boolean isPlainStyle(@Nullable RenderData data) {
        // A missing render data or missing module bean counts as not plain. Callers then take the
        // card path.
        if (data == null || data.data == null) {
            return false;
        }
        // Frame is checked first, so a frame module is never plain even when isCardStyle() is
        // false.
        if (data.data.isFrame()) {
            return false;
        }
        return !data.data.isCardStyle();
    }

    @WithTryCatchRuntime
    @Override
    protected void setCardStyle(@Nullable CommonViewHolder imageWidget, @Nullable RenderData renderData) {
        // Invalid input leaves the view's current background, margins and padding untouched.
        if (imageWidget == null || renderData == null || renderData.data == null) return; // 参数不合法
        View itemView = imageWidget.getItemView();
        String moduleType = renderData.data.moduleType;
        if (itemView == null || TextUtils.isEmpty(moduleType)) return; // 无法获取模块类型
        ViewGroup.LayoutParams groupParams = itemView.getLayoutParams();
        int bgResId;
        // Background choice: a frame gets the centre card drawable; valid non-plain data gets the
        // card drawable; anything else gets a transparent colour. That last case is plain style or
        // invalid data.
        if (renderData.data.isFrame()) {
            bgResId = R.drawable.bg_channel_card_center_view;
        } else {
            if (ModuleUtils.isDataValid(renderData) && !isPlainStyle(renderData)) {
                bgResId = R.drawable.bg_channel_card_view;
            } else {
                bgResId = com.teltenix.R.color.transparent;
            }
        }
        int paddingLeft, paddingTop, paddingRight, paddingBottom;
        // Transparent is only chosen for non-frame modules, so this branch and the frame branch
        // cannot both apply. Example: a transparent background with invalid, non-plain data gives
        // 10dp margins, while plain style gives 0. If the layout params are not
        // MarginLayoutParams, the margins are not changed.
        if (bgResId == com.teltenix.R.color.transparent && groupParams instanceof ViewGroup.MarginLayoutParams) {
            int margin = ScreenUtil.dip2px(AppContext.getContext(), isPlainStyle(renderData) ? 0 : 10);
            ((ViewGroup.MarginLayoutParams) groupParams).rightMargin = margin;
            ((ViewGroup.MarginLayoutParams) groupParams).leftMargin = margin;
        } else if (renderData.data.isFrame() && groupParams instanceof ViewGroup.MarginLayoutParams) {
            // Frame cards get 3dp side margins. The last branch is left only for valid card-style
            // data, which gets 4dp.
            int margin = ScreenUtil.dip2px(AppContext.getContext(), 3);
            ((ViewGroup.MarginLayoutParams) groupParams).rightMargin = margin;
            ((ViewGroup.MarginLayoutParams) groupParams).leftMargin = margin;
        } else if (ModuleUtils.isDataValid(renderData) && groupParams instanceof ViewGroup.MarginLayoutParams) {
            // 左右间隔为4
            int margin = ScreenUtil.dip2px(AppContext.getContext(), 4);
            ((ViewGroup.MarginLayoutParams) groupParams).rightMargin = margin;
            ((ViewGroup.MarginLayoutParams) groupParams).leftMargin = margin;
        }
        if (renderData.data.isFrame()) {
            // Frames get horizontal padding only. It is 25dp, or 10dp when the module type is
            // vfdvvod.
            paddingLeft = ScreenUtil.dip2px(AppContext.getContext(), !ModuleType.vfdvvod.equals(moduleType) ? 25 : 10);
            paddingTop = 0;
            paddingRight = paddingLeft;
            paddingBottom = 0;
        } else if (ModuleUtils.isDataValid(renderData)) {
            // Valid data: plain style gets 0dp horizontal and 3dp vertical padding. Card style
            // gets 6dp on every side.
            paddingLeft = ScreenUtil.dip2px(AppContext.getContext(), isPlainStyle(renderData) ? 0 : 6);
            paddingTop = ScreenUtil.dip2px(AppContext.getContext(), isPlainStyle(renderData) ? 3 : 6);
            paddingRight = paddingLeft;
            paddingBottom = paddingTop;
        } else {
            paddingLeft = 0;
            paddingTop = 0;
            paddingRight = 0;
            paddingBottom = 0;
        }
        // The margins were changed on the existing params object, so setLayoutParams is called
        // again to make the view request a new layout with them.
        itemView.setBackgroundResource(bgResId);
        itemView.setLayoutParams(groupParams);
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * No-op hooks. The shown subclasses do not override them.
     */
    public void deleteInnerItem(int position) {
    }

    public void onItemBound(int position, ChannelIndexEntity.FdModuleDataBean dataBean) {
    }

    @Override
    protected void setCorner(@Nullable MgFrescoImageView imageView, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // Plain cards sit flat, so corner rounding is skipped and the image keeps whatever corners
        // it already has.
        if (isPlainStyle(renderData)) return;
        super.setCorner(imageView, topLeft, topRight, bottomLeft, bottomRight);
    }

    @WithTryCatchRuntime
    void setRightUpdInfo(CommonViewHolder imageWidget, RenderData renderData) {
        if (imageWidget == null || renderData == null) return; // 参数不合法
        View itemView = imageWidget.getItemView();
        if (itemView == null) return;
        // The update-info view may not be in every layout, so a missing view is skipped. Plain
        // style gets a right-angled shade; other styles get a rounded one.
        View llRightUpdInfo1 = itemView.findViewById(R.id.llRightUpdInfo1);
        if (llRightUpdInfo1 != null) { // item 右侧更新信息
            llRightUpdInfo1.setBackgroundResource(isPlainStyle(renderData) ? R.drawable.channel_shadow_rightangle : R.drawable.channel_shade_rightcorner);
        }
    }
}
