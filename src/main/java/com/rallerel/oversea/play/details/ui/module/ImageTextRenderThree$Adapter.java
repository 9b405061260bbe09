/*
 * Binds one video entry into a grid cell. The owning render first sizes the cell's video view for
 * a three-column grid, then an optional corner label, the title and the cover image are filled in.
 * Every item uses the same layout and is keyed by videoId.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import common.SettingsUtil;
import resource.DimenUtil;
import viewholder.BaseViewHolder;

public class ImageTextRenderThree$Adapter extends BaseAdapter<PlayerVideoSubBean> {
    /**
     * Used in bindUI, where the render sizes each cell's video view.
     */
    public final ImageTextRenderThree render;

    public ImageTextRenderThree$Adapter(ImageTextRenderThree imageTextRenderThree) {
        super();
        render = imageTextRenderThree;
    }

    @Override
    public int getLayoutIdsByDisplayType(int type_) {
        return PlayResources.LayoutRes2.item_image_text_style_three_layout;
    }

    @Override
    public String getItemKey(PlayerVideoSubBean bean) {
        return bean.videoId;
    }

    @Override
    public void bindUI(BaseViewHolder holder, PlayerVideoSubBean subBean, int pos) {
        // Sizing runs on every bind, before the image is loaded into the same view, so a reused
        // cell always gets the width computed from the current screen width.
        ImageTextRenderThree.applyItemSize(render, holder.getView(PlayResources.IdRes.video));
        // Without a style the label is hidden; with one it gets a colored background and its font
        // text as label text.
        if (null == subBean.cornerLabelStyle) {
            holder.setVisibility(PlayResources.IdRes.corner, View.GONE);
        } else {
            holder.setVisibility(PlayResources.IdRes.corner, View.VISIBLE);
            // No shape is set; GradientDrawable defaults to a rectangle, so the result matches the
            // explicitly rectangular label of the strip adapter.
            GradientDrawable background = new GradientDrawable();
            float r0 = (float) DimenUtil.getDimensionPixelSize(PlayResources.DimenIds.dp_6);
            background.setCornerRadii(new float[]{0.0f, 0.0f, /* top left */
                r0, r0, /* top right */
                0.0f, 0.0f, /* bottom right */
                r0, r0 /* bottom left */});
            background.setColor(SettingsUtil.parseColor(null == subBean.cornerLabelStyle ? "" : subBean.cornerLabelStyle.color, 0));
            holder.setBackground(PlayResources.IdRes.corner, background);
            holder.setText(PlayResources.IdRes.corner, subBean.cornerLabelStyle.font);
        }
        // The title is set as plain text: there is no local-video badge, description or playing
        // mark in this layout.
        holder.setText(PlayResources.IdRes.video_name, subBean.name);
        ImageOptions imageOption = ImageOptions
                .from(ImageLoader.defaultOptions)
                .placeholder(PlayResources.DrawableIds.bg_image_placeholder)
                .scaleType(2)
                .build();
        ImageLoader.loadImage((ImageView) holder.getView(PlayResources.IdRes.video), subBean.image, imageOption, null);
    }
}
