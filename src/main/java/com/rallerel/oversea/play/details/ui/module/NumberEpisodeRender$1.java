/*
 * Binds one episode cell of a horizontal episode picker. Each bind sets the optional corner label
 * and marks the cell selected or not against currentVideoId. It also shows a mark for local
 * videos, then picks the cell text and width from the item's type. Width goes through
 * NumberEpisodeRender.applyItemWidth, so the render owns the padding and minimum-width rules. The
 * corner label's maximum width follows the same type split so it fits fixed-width cells.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import holder.BaseViewHolder;
import resource.ResourceUtil;
import util.SettingsUtil;

class NumberEpisodeRender$1 extends BaseAdapter<PlayerVideoSubBean> {


    /**
     * 构造方法
     */
    public NumberEpisodeRender$1(NumberEpisodeRender numberEpisodeRender) {
        this.render = numberEpisodeRender;
    }

    /**
     * Owning render, used to reach its width helper during bind.
     */
    public final NumberEpisodeRender render;

    @Override
    public int getLayoutIdsByDisplayType(int displayType) {
        return PlayResources.LayoutRes2.item_number_episode_layout;
    }

    @Override
    @WithTryCatchRuntime
    public void bindUI(BaseViewHolder holder, PlayerVideoSubBean child, int pos) {
        // Same label as the image-text rows: a background rebuilt on each bind, with top-right and
        // bottom-left corners rounded by dp_6.
        if (child.cornerLabelStyle == null) {
            holder.setVisibility(PlayResources.IdRes.corner, View.GONE);
        } else {
            holder.setVisibility(PlayResources.IdRes.corner, View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{0, 0, ResourceUtil.getDimension(PlayResources.DimenRes.dp_6), ResourceUtil.getDimension(PlayResources.DimenRes.dp_6), 0, 0, ResourceUtil.getDimension(PlayResources.DimenRes.dp_6), ResourceUtil.getDimension(PlayResources.DimenRes.dp_6)});
            drawable.setColor(SettingsUtil.parseColor(child.cornerLabelStyle == null ? "" : child.cornerLabelStyle.color, 0));
            holder.setBackground(PlayResources.IdRes.corner, drawable);
            holder.setText(PlayResources.IdRes.corner, child.cornerLabelStyle.font);
        }

        Drawable[] drawables = new Drawable[2];
        int searchTextColor = -1;
        // A null currentVideoId leaves every cell unselected. Both branches set the background and
        // the text color, so a recycled cell drops a previous selection.
        if (currentVideoId != null && currentVideoId.equals(child.videoId)) {
            drawables[0] = ContextCompat.getDrawable(holder.itemView.getContext(), PlayResources.DrawableIds.number_episode_shape_selected);
            searchTextColor = Color.parseColor("#FF4500");
        } else {
            drawables[0] = ContextCompat.getDrawable(holder.itemView.getContext(), PlayResources.DrawableIds.number_episode_shape_unselect);
            searchTextColor = Color.parseColor("#FFFFFF");
        }
        holder.setBackground(PlayResources.IdRes.episode, drawables[0]);
        holder.setTextColor(PlayResources.IdRes.episode, searchTextColor);
        holder.setVisibility(PlayResources.IdRes.local_mark, PlayerUtil.isLocalVideo(child.videoId) ? View.VISIBLE : View.GONE);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Only types 0, 9, 10 and 11 keep it, so their
        // name sizes the cell.
        int width = -2;
        switch (child.type) {
            case 0:
            case 9:
            case 10:
            case 11:
                holder.setText(PlayResources.IdRes.episode, child.name);
                break;
            case 8:
                holder.setText(PlayResources.IdRes.episode, child.name);
                width = ResourceUtil.getDimension(PlayResources.DimenRes.dp_50);
                break;
            default:
                // Any type other than 0, 8, 9, 10 and 11 shows its episode number. For example,
                // type 3 with videoIndex 12 shows "12" in a dp_50-wide cell.
                holder.setText(PlayResources.IdRes.episode, String.valueOf(child.videoIndex));
                width = ResourceUtil.getDimension(PlayResources.DimenRes.dp_50);
                break;
        }
        NumberEpisodeRender.applyItemWidth(render, holder.getView(PlayResources.IdRes.episode), width);
        TextView textView = (TextView) holder.getView(PlayResources.IdRes.corner);
        if (textView != null) {
            // Wrap-content types let the label grow freely. Fixed-width types cap it at dp_50, the
            // width of their cell.
            if (child.type == 0 || child.type == 9 || child.type == 10 || child.type == 11) {
                textView.setMaxWidth(Integer.MAX_VALUE);
            } else {
                textView.setMaxWidth(ResourceUtil.getDimension(PlayResources.DimenRes.dp_50));
            }
        }
    }

    @Override
    public String getItemKey(PlayerVideoSubBean videoBean) {
        // Keyed by videoId, the id also used to decide selection.
        return videoBean.videoId;
    }
}
