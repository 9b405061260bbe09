/*
 * Binds the grid cards for ImageTextRenderThree. Every bind first resizes the cover view through
 * the renderer, then sets or hides the corner label, writes the name and loads the cover image
 * into that resized view. The only state it holds is the renderer passed to its constructor.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.common.DimensionUtil;
import app.res.ResourceIds;
import app.util7.ColorUtils2;
import app.details.binding.BindableViewHolder;

public class ImageTextThreeAdapter extends BaseAdapter<PlayerVideoSubBean> {
    /**
     * This reference is used only to reach sizeItemView, and bindUI dereferences it, so the
     * adapter must be built with a non-null renderer.
     */
    private final ImageTextRenderThree renderer;

    public ImageTextThreeAdapter(ImageTextRenderThree renderer) {
        this.renderer = renderer;
    }

    @Override
    public int getLayoutIdsByDisplayType(int displayType) {
        return ResourceIds.LayoutIds.item_image_text_style_three_layout;
    }

    @Override
    public String getItemId(PlayerVideoSubBean item) {
        // Items are identified by videoId alone, so entries that repeat a videoId get the same id.
        return item.videoId;
    }

    @Override
    public void bindUI(BindableViewHolder holder, PlayerVideoSubBean item, int position) {
        // Sizing runs on every bind and before the image load, so a recycled cell is always reset
        // to the width computed from the current screen.
        renderer.sizeItemView(holder.findView(ResourceIds.ViewIds.video));

        // The corner label is hidden when cornerLabelStyle is null. Otherwise it gets a drawable
        // with 6dp rounding on the top-right and bottom-left corners, filled from the style
        // colour, with transparent as the fallback.
        if (item.cornerLabelStyle == null) {
            holder.setVisibility(ResourceIds.ViewIds.corner, View.GONE);
        } else {
            holder.setVisibility(ResourceIds.ViewIds.corner, View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            float[] radii = {0, 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6),
                    0, 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6)};
            gd.setCornerRadii(radii);
            gd.setColor(ColorUtils2.parseColorOrDefault(item.cornerLabelStyle == null ? ""
                    : item.cornerLabelStyle.color, Color.TRANSPARENT));
            holder.setImageDrawable(ResourceIds.ViewIds.corner, gd);
            holder.setText(ResourceIds.ViewIds.corner, item.cornerLabelStyle.font);
        }
        holder.setText(ResourceIds.ViewIds.video_name, item.name);
        // Options start from the loader defaults and add a placeholder that shows until the cover
        // arrives; they are rebuilt on every bind.
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withPlaceholderResId(ResourceIds.DrawableIds.bg_image_placeholder).withQuality(2).build();
        ImageLoader.load((ImageView) holder.findView(ResourceIds.ViewIds.video), item.image, options, null);
    }
}
