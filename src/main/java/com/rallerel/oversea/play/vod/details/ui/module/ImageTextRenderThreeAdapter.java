/*
 * Binds PlayerVideoSubBean items into a fixed layout holding a corner label, a title and an image.
 * Before binding, each row's image view is handed to the owning ImageTextRenderThree so it can set
 * the item size. Items are keyed by videoId. Unlike the one-style adapter, there is no playing
 * marker and no tagged title.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import common.DimenUtils;
import app.device.ColorFallbackParser;
import holder.BaseViewHolder;
import resources.R;

public class ImageTextRenderThreeAdapter extends BaseAdapter<PlayerVideoSubBean> {

    public final ImageTextRenderThree renderer;

    public ImageTextRenderThreeAdapter(ImageTextRenderThree renderer) {
        this.renderer = renderer;
    }

    @Override
    public String getItemKey(PlayerVideoSubBean playerVideoSubBean) {
        return playerVideoSubBean.videoId;
    }

    @Override
    public void bindUI(BaseViewHolder helper, PlayerVideoSubBean child, int pos) {
        // This runs first on every bind, so recycled views are sized by the renderer before any
        // content is set.
        renderer.updateItemSize(helper.getView(R.id.video));
        if (child.cornerLabelStyle == null) {
            helper.setVisibility(R.id.corner, View.GONE);
        } else {
            helper.setVisibility(R.id.corner, View.VISIBLE);
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            int cornerRadii = DimenUtils.getPixelDimension(R.dimen.dp_6);
            // No shape is set, so GradientDrawable keeps its default rectangle. Zero top-left and
            // bottom-right radii leave only the top-right and bottom-left corners rounded.
            gradientDrawable1.setCornerRadii(new float[]{
                    0, 0,
                    cornerRadii, cornerRadii,
                    0, 0,
                    cornerRadii, cornerRadii
            });
            gradientDrawable1.setColor(ColorFallbackParser.parseColor(child.cornerLabelStyle != null ? child.cornerLabelStyle.color : "", Color.TRANSPARENT));
            helper.setBackground(R.id.corner, gradientDrawable1);
            helper.setText(R.id.corner, child.cornerLabelStyle.font);
        }
        // The name is set as plain text, with no prefix tag.
        helper.setText(R.id.video_name, child.name);
        ImageOptions options = ImageOptions.from(ImageLoader.defaultOptions).placeholder(R.drawable.bg_image_placeholder).mode(2).build();
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.video), child.image, options, null);
    }

    @Override
    public int getLayoutIdsByDisplayType(int type) {
        // Every display type maps to this one layout.
        return R.layout.item_image_text_style_three_layout;
    }
}
