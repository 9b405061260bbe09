/*
 * Fills one square ad banner page from a module item. It loads the image with a placeholder, clips
 * the page to a rounded outline and sets the title and subtitle, adding the ad label when flagged.
 * It then pushes the container below the status bar and paints either a color with a fading top
 * cover or the default channel background. findPreviewFrame returns the preview host, falling back
 * to the frame it was given.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.core.AppContext;
import res.R;
import app.util7.ColorUtils2;
import util.DensityUtils;

public class SquareAdBannerRenderer extends BannerRenderHolder {

    public SquareAdBannerRenderer(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public View findPreviewFrame(View coverFrame) {
        // A cover frame with no video_preview_frame descendant is returned as is, so a non-null
        // input always gives a non-null view.
        View squareAdFrame = coverFrame.findViewById(R.id.video_preview_frame);
        return squareAdFrame != null ? squareAdFrame : coverFrame;
    }

    @Override
    public void render(ChannelIndexEntity.DataBean.ModuleDataBean item, final float radius) {
        final View view = itemView;
        // Built from ImageLoader.DEFAULT_OPTIONS, with a placeholder drawable added and display
        // style 2 passed as given.
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .withPlaceholderResId(R.drawable.bg_image_placeholder)
                .setDisplayStyle(2)
                .build();
        ImageLoader.loadImage(
                (MgFrescoImageView) view.findViewById(R.id.ivImage),
                item.getImgUrl(false),
                options,
                null);
        // The outline reads width and height each time it is queried, so it follows later size
        // changes. With clipToOutline, all content is cut to these corners.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);

        final TextView subIcon = view.findViewById(R.id.subIcon);
        showIcon(subIcon, item);
        final TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(item.name);
        String subName = item.subName;
        if (item.adLogEnnable) {
            String adText = AppContext.getContext().getResources().getString(R.string.mgmi_template_ad);
            // For example, subName "Daily" with adLogEnnable set gives "Daily · " plus the ad
            // string, while an empty or null subName gives the ad string alone.
            subName = !TextUtils.isEmpty(subName) ? subName + " · " + adText : adText;
        }
        final TextView subTitle = view.findViewById(R.id.subTitle);
        subTitle.setText(subName);

        // Stores the item on the root view, so code that holds only the view can get the item
        // back.
        view.setTag(R.id.dsl_tag_item_native_module, item);
        ViewGroup clContainer = view.findViewById(R.id.rl_square_ad_banner_container);
        ViewGroup.LayoutParams layoutParams = clContainer.getLayoutParams();
        // The top margin is 80dp in pixels plus the status bar height. If 80dp converts to 240px
        // and the status bar is 72px, the margin is 312px. Other LayoutParams types keep their
        // margin.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DensityUtils.toPixelsFromDp(AppContext.getContext(), 80.0F) + DensityUtils.getStatusBarHeight(AppContext.getContext());
        }


        View bg = this.itemView.findViewById(R.id.view_square_ad_bg);
        View topCover = this.itemView.findViewById(R.id.viewTopCover);
        // A valid color paints bg solid and makes the cover fade from that color at the top to
        // transparent at the bottom; for example, a red bgColor gives a red-to-clear gradient.
        if (ColorUtils2.isColorString(item.bgColor)) {
            int[] colors = new int[2];
            int transparent = AppContext.getContext().getResources().getColor(R.color.transparent);
            colors[0] = ColorUtils2.parseColorOrDefault(item.bgColor, transparent);
            colors[1] = transparent;
            bg.setBackgroundColor(colors[0]);
            topCover.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            topCover.setBackground(drawable);
        } else {
            // Resets both views so no gradient from an earlier render on this view remains.
            topCover.setBackground(null);
            topCover.setVisibility(View.GONE);
            bg.setBackgroundResource(R.color.channel_background_v2);
        }

    }

    public final void showIcon(TextView subIcon, ChannelIndexEntity.DataBean.ModuleDataBean item) {
        // A missing subIcon view is skipped. Otherwise the icon is hidden for every item and the
        // item is never read.
        if (subIcon == null) return;
        subIcon.setVisibility(View.GONE);
    }

}
