/*
 * Binds one row of a vertical image-and-text list of PlayerVideoSubBean items. Each bind sets the
 * row's margins, then fills the optional corner label, title, subtitle, description, playing
 * marker and cover image from the bean. Each optional view is made visible in one branch and
 * hidden in the other, because holders are reused and a row would otherwise keep a previous item's
 * state. The playing marker and shadow depend on currentVideoId from BaseAdapter, so the row shown
 * as current follows whatever id the adapter holds at bind time.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import holder.BaseViewHolder;
import resource.ResourceUtil;
import util.SettingsUtil;
import app.util7.StringUtils2;

class ImageTextRenderTwo$1 extends BaseAdapter<PlayerVideoSubBean> {
    @Override
    public int getLayoutIdsByDisplayType(int displayType) {
        // Every display type maps to the same layout, so the list has a single row style.
        return PlayResources.LayoutRes2.item_image_text_style_two_layout;
    }

    @Override
    @WithTryCatchRuntime
    public void bindUI(BaseViewHolder holder, PlayerVideoSubBean child, int pos) {
        setItemMargin(holder);
        // Without a corner label style the corner view is hidden. With one, a new GradientDrawable
        // is built on each bind, so rows do not share one background object.
        if (child.cornerLabelStyle == null) {
            holder.setVisibility(PlayResources.IdRes.corner, View.GONE);
        } else {
            holder.setVisibility(PlayResources.IdRes.corner, View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top-right and bottom-left corners are rounded, both by dp_6.
            drawable.setCornerRadii(new float[]{0, 0, ResourceUtil.getDimension(PlayResources.DimenRes.dp_6), ResourceUtil.getDimension(PlayResources.DimenRes.dp_6), 0, 0, ResourceUtil.getDimension(PlayResources.DimenRes.dp_6), ResourceUtil.getDimension(PlayResources.DimenRes.dp_6)});
            drawable.setColor(SettingsUtil.parseColor(child.cornerLabelStyle == null ? "" : child.cornerLabelStyle.color, 0));
            holder.setBackground(PlayResources.IdRes.corner,drawable);
            holder.setText(PlayResources.IdRes.corner, child.cornerLabelStyle.font);
        }

        holder.setText(PlayResources.IdRes.video_name, child.name);

        if (StringUtils2.isEmpty(child.ntitle)) {
            holder.setVisibility(PlayResources.IdRes.video_sub_name, View.GONE);
        } else {
            holder.setVisibility(PlayResources.IdRes.video_sub_name, View.VISIBLE);
            holder.setText(PlayResources.IdRes.video_sub_name, child.ntitle);
        }
        if (TextUtils.isEmpty(child.desc)) {
            holder.setVisibility(PlayResources.IdRes.video_date,View.GONE);
        }else {
            holder.setText(PlayResources.IdRes.video_date, child.desc);
            holder.setVisibility(PlayResources.IdRes.video_date,View.VISIBLE);
        }
        // A row counts as playing only when currentVideoId is non-null, non-empty and equal to its
        // videoId, so a null or empty current id hides the marker on every row.
        holder.setVisibility(PlayResources.IdRes.playing_mark_container, currentVideoId != null && !currentVideoId.equals("") && currentVideoId.equals(child.videoId) ? View.VISIBLE : View.GONE);
        // Uses the same condition, so the shadow overlay appears exactly when the playing marker
        // does.
        holder.setVisibility(PlayResources.IdRes.shadow_view, currentVideoId != null && !currentVideoId.equals("") && currentVideoId.equals(child.videoId) ? View.VISIBLE : View.GONE);
        ImageOptions options = ImageOptions.builder(ImageLoader.DEFAULT_CONFIG)
                .placeholder(PlayResources.DrawableIds.bg_image_placeholder)
                .setMode(2)
                .build();
        ImageLoader.loadImage((ImageView) holder.getView(PlayResources.IdRes.video_img), child.image, options, null);
    }

    /**
     * 设置item的margin
     */
    @WithTryCatchRuntime
    private void setItemMargin(BaseViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The cast assumes the row is laid out by a RecyclerView. Margins are reapplied on every
        // bind and set back through setLayoutParams so the change takes effect.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
        params.leftMargin = ResourceUtil.getDimension(PlayResources.DimenRes.dp_20);
        params.bottomMargin = ResourceUtil.getDimension(PlayResources.DimenRes.dp_8);
        holder.itemView.setLayoutParams(params);
    }


    public ImageTextRenderTwo$1(ImageTextRenderTwo imageTextRenderTwo) {
        this.two = imageTextRenderTwo;
    }

    /**
     * Render that created this adapter, fixed at construction.
     */
    public final ImageTextRenderTwo two;

    @Override
    public String getItemKey(PlayerVideoSubBean videoBean){
        // Items are keyed by videoId, the same id compared against currentVideoId when binding.
        return videoBean.videoId;
    }
}
