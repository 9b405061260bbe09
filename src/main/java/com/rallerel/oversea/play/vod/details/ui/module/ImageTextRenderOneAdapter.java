/*
 * Binds each PlayerVideoSubBean into one fixed row layout: an optional coloured corner label, a
 * title, a description line and a cover image loaded by URL. Items are keyed by videoId, and the
 * same videoId is compared with the inherited playingVideoId field to show the playing marker and
 * shadow on the current item. For ids that pass PlayerUtil.isInDomainWhitelist, the title gets a
 * styled local tag in front of the name.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import app.AppContext;
import common.DimenUtils;
import app.device.ColorFallbackParser;
import app.device.ScreenUtils;
import app.device.TagSpan;
import holder.BaseViewHolder;
import resources.R;

class ImageTextRenderOneAdapter extends BaseAdapter<PlayerVideoSubBean> {

    public final ImageTextRenderOne renderer;

    public ImageTextRenderOneAdapter(ImageTextRenderOne renderer) {
        this.renderer = renderer;
    }

    @Override
    public String getItemKey(PlayerVideoSubBean playerVideoSubBean) {
        // The key is videoId alone, so two beans with the same videoId produce the same key.
        return playerVideoSubBean.videoId;
    }

    @WithTryCatchRuntime
    @Override
    public void bindUI(BaseViewHolder helper, PlayerVideoSubBean child, int pos) {
        // Without a cornerLabelStyle the label view is hidden, so a recycled row never keeps the
        // previous item's label.
        if (child.cornerLabelStyle == null) {
            helper.setVisibility(R.id.corner, View.GONE);
        } else {
            helper.setVisibility(R.id.corner, View.VISIBLE);
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            // The radii go in pairs for top-left, top-right, bottom-right and bottom-left. Here
            // that is 0, 6dp, 0, 6dp, so only the top-right and bottom-left corners are rounded.
            gradientDrawable1.setCornerRadii(new float[]{
                    0, 0,
                    DimenUtils.getPixelDimension(R.dimen.dp_6), DimenUtils.getPixelDimension(R.dimen.dp_6),
                    0, 0,
                    DimenUtils.getPixelDimension(R.dimen.dp_6), DimenUtils.getPixelDimension(R.dimen.dp_6)
            });
            // Color.TRANSPARENT is passed as the fallback for parsing the style's colour string.
            gradientDrawable1.setColor(ColorFallbackParser.parseColor(child.cornerLabelStyle != null ? child.cornerLabelStyle.color : "", Color.TRANSPARENT));
            helper.setBackground(R.id.corner, gradientDrawable1);
            helper.setText(R.id.corner, child.cornerLabelStyle.font);
        }
        // Both views depend on the same test: a null playingVideoId, or any other id, hides the
        // marker and the shadow together.
        helper.setVisibility(R.id.playing_mark_container, playingVideoId != null && playingVideoId.equals(child.videoId) ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.shadow_view, playingVideoId != null && playingVideoId.equals(child.videoId) ? View.VISIBLE : View.GONE);
        if (PlayerUtil.isInDomainWhitelist(child.videoId)) {
            // Two spaces separate the tag from the name, so the span below covers only the tag
            // text and never the name.
            String localTxt = AppContext.getContext().getString(R.string.player_local_icon_txt) + "  " + child.name;
            SpannableString spannableString = new SpannableString(localTxt);
            // The span runs from 0 to the tag string's length. For a 3-character tag it covers
            // indices 0 to 3 and the name starts at index 5. SPAN_INCLUSIVE_EXCLUSIVE keeps the
            // span from spreading over text inserted at its end.
            spannableString.setSpan(new TagSpan(AppContext.getContext(),
                            ContextCompat.getColor(AppContext.getContext(), R.color.color_alpha_84_FF4500),
                            ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500),
                            AppContext.getContext().getString(R.string.player_local_icon_txt),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, AppContext.getContext().getResources().getDisplayMetrics()),
                            0,
                            ScreenUtils.dpToPx(AppContext.getContext(), 4)),
                    0,
                    AppContext.getContext().getString(R.string.player_local_icon_txt).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.video_name, spannableString);
        } else {
            helper.setText(R.id.video_name, child.name);
        }

        // TextUtils.isEmpty treats both null and "" as empty, and in either case the date view is
        // hidden.
        if (TextUtils.isEmpty(child.desc)) {
            helper.setVisibility(R.id.video_date, View.GONE);
        } else {
            helper.setVisibility(R.id.video_date, View.VISIBLE);
            helper.setText(R.id.video_date, child.desc);
        }

        // A new options object is built from ImageLoader.defaultOptions on every bind, with the
        // placeholder drawable shown until the URL loads.
        ImageOptions options = ImageOptions.from(ImageLoader.defaultOptions).placeholder(R.drawable.bg_image_placeholder).mode(2).build();
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.video_img), child.image, options, null);
    }

    @Override
    public int getLayoutIdsByDisplayType(int type) {
        // The same layout is returned for every display type, so the type argument is ignored.
        return R.layout.item_image_text_style_one_layout;
    }

}
