/*
 * Binds each PlayerVideoSubBean to one list item built from the same layout for every display
 * type. Each bind sizes the cover view through the owning renderer, shows or hides a colored
 * corner badge, sets the name and loads the cover image.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;

import app.util.ColorParser;
import app.lib.player.play.R;
import j.l.c.r.u.o2.base.ItemViewHolder;
import app.player.util.DimensionUtils;
import app.glide.ImageLoadConfig;
import app.glide.ImageLoader;

class ImageTextRenderThreeAdapter extends BaseAdapter<PlayerVideoSubBean> {

    private final ImageTextRenderThree renderer;

    public ImageTextRenderThreeAdapter(ImageTextRenderThree renderer) {
        this.renderer = renderer;
    }

    @Override
    public int getLayoutIdsByDisplayType(int displayType) {
        return R.layout.item_image_text_style_three_layout;
    }

    @Override
    public String getVideoId(PlayerVideoSubBean item) {
        return item.videoId;
    }

    @Override
    public void bindUI(ItemViewHolder holder, PlayerVideoSubBean child, int pos) {
        // Resizing runs on every bind, so recycled holders always take the renderer's current item
        // size.
        ImageTextRenderThree.resizeItemView(renderer, holder.getView(R.id.video));
        if (child.cornerLabelStyle == null) {
            // GONE rather than INVISIBLE, so a recycled holder's badge takes no space when this
            // item has no label style.
            holder.setVisibility(R.id.corner, View.GONE);
        } else {
            holder.setVisibility(R.id.corner, View.VISIBLE);
            // A new drawable per bind keeps one item's badge color from changing another item that
            // shares the same drawable.
            GradientDrawable gradientDrawable = new GradientDrawable();
            int radius = DimensionUtils.getPixelSize(R.dimen.dp_6);
            // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the top-right and bottom-left corners are rounded by 6dp.
            float[] radii = {0, 0, radius, radius, 0, 0, radius, radius};
            gradientDrawable.setCornerRadii(radii);
            // Color.TRANSPARENT is passed as the fallback color.
            gradientDrawable.setColor(ColorParser.parseColor(child.cornerLabelStyle == null ? "" : child.cornerLabelStyle.color, Color.TRANSPARENT));
            holder.setBackground(R.id.corner, gradientDrawable);
            holder.setText(R.id.corner, child.cornerLabelStyle.font);
        }

        holder.setText(R.id.video_name, child.name);
        // Starts from the loader's default options and adds a placeholder shown until the cover
        // loads.
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.toBuilder(ImageLoader.defaultOptions)
                .setPlaceholder(R.drawable.bg_image_placeholder)
                .setScaleMode(2)
                .build();
        ImageLoader.loadImage((ImageView) holder.getView(R.id.video), child.image, imageLoadConfig, null);
    }
}
