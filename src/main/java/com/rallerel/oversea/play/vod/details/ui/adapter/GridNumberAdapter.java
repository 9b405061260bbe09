/*
 * Shows a list of episodes as grid cells in a RecyclerView, with the current episode highlighted
 * and taps passed to a listener. The adapter owns the item list, the selected video id and the
 * click listener, and each holder reads all three through the enclosing instance when it binds or
 * is tapped. setList replaces everything, while setPreData and setNextData add pages at the front
 * or back with range notifications. bindUI picks one of two cell layouts from the item's type,
 * fills badges and then colours the cell by comparing its id with the selected id.
 */
package com.rallerel.oversea.play.vod.details.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.views.SelectionView;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.res.ResourceIds;
import app.common.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

public class GridNumberAdapter extends RecyclerView.Adapter<GridNumberAdapter.GridViewHolder> {

    /**
     * Holders read this by adapter position, so its order must match what the RecyclerView was
     * last notified of.
     */
    public final List<PlayerVideoSubBean> items = new ArrayList<>();
    public OnEpisodeClickListener itemClickListener;
    /**
     * Compared with each item's videoId in applySelectionStyle; while null, no cell is drawn as
     * selected.
     */
    public String selectedVideoId;

    // <editor-fold desc="RecyclerView生命周期">
    @NonNull
    @Override
    @WithTryCatchRuntime
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the view itself; inflating
        // against the parent gives RecyclerView.LayoutParams, which applyBottomMargin casts to.
        View root = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.item_number_episode_grid_layout, parent, false);
        return new GridViewHolder(root);
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        holder.bindUI(position);
    }

    @Override
    @WithTryCatchRuntime
    public int getItemCount() {
        return items.size();
    }
    // </editor-fold>

    // <editor-fold desc="数据操作">
    public void setItemClickListener(OnEpisodeClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedVideoId(String videoId) {
        this.selectedVideoId = videoId;
        // A full refresh is used because the highlight can move between any two cells, both of
        // which must redraw.
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void setList(List<PlayerVideoSubBean> list) {
        // Clearing runs before the null check, so a null list still empties the items, but only a
        // non-null list triggers the refresh.
        items.clear();
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    public void setPreData(List<PlayerVideoSubBean> pre) {
        if (pre != null && pre.size() != 0) {
            // Prepending shifts existing positions: with 10 items and 3 new ones, positions 0 to 2
            // are inserted and the old first item moves to position 3.
            items.addAll(0, pre);
            notifyItemRangeInserted(0, pre.size());
        }
    }

    @WithTryCatchRuntime
    public void setNextData(List<PlayerVideoSubBean> next) {
        if (next != null && next.size() != 0) {
            // The start is taken before adding: with 10 items and 5 new ones, start is 10 and
            // positions 10 to 14 are reported.
            int start = items.size();
            items.addAll(next);
            notifyItemRangeInserted(start, next.size());
        }
    }
    // </editor-fold>

    // <editor-fold desc="Inner">
    public interface OnEpisodeClickListener {
        void onEpisodeClick(PlayerVideoSubBean video);
    }

    /**
     * Declared as an inner class so each holder can reach the adapter's items, selection and
     * listener.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup selectedContainer;
        public final TextView episodeText;
        public final TextView cornerText;
        public final TextView localMarkText;

        public ViewGroup recommendContainer;
        public final TextView nameText;
        public final TextView localRecommText;
        public final TextView styleRecommText;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            // One layout holds two alternative containers; bindUI makes exactly one visible per
            // cell.
            selectedContainer = itemView.findViewById(ResourceIds.ViewIds.rlSelected);
            episodeText = itemView.findViewById(ResourceIds.ViewIds.episode);
            cornerText = itemView.findViewById(ResourceIds.ViewIds.corner);
            localMarkText = itemView.findViewById(ResourceIds.ViewIds.local_mark);

            recommendContainer = itemView.findViewById(ResourceIds.ViewIds.rlRecommend);
            nameText = itemView.findViewById(ResourceIds.ViewIds.tvName);
            localRecommText = itemView.findViewById(ResourceIds.ViewIds.tvIconLocalRecomm);
            styleRecommText = itemView.findViewById(ResourceIds.ViewIds.tvIconStyleRecommend);
        }

        private GridNumberAdapter outerAdapter() {
            return GridNumberAdapter.this;
        }

        @WithTryCatchRuntime
        public void bindUI(final int pos) {
            applyBottomMargin();
            // pos must lie within items.
            final PlayerVideoSubBean video = outerAdapter().items.get(pos);
            // Types 0 and 8 to 11 use the name layout with recommend badges; any other type shows
            // videoIndex in the numbered layout.
            switch (video.type) {
                // types 0 and 8-11 use the named recommend layout, all others show the episode number
                case 0:
                case 8:
                case 9:
                case 10:
                case 11: {
                    recommendContainer.setVisibility(View.VISIBLE);
                    selectedContainer.setVisibility(View.GONE);
                    nameText.setText(video.name);
                    // Without a corner style the badge is hidden, so a recycled cell does not keep
                    // the previous item's badge.
                    if (video.cornerLabelStyle == null) {
                        styleRecommText.setVisibility(View.GONE);
                    } else {
                        styleRecommText.setVisibility(View.VISIBLE);
                        styleRecommText.setBackground(SelectionView.color2Drawable(video.cornerLabelStyle != null ? video.cornerLabelStyle.color : "", 6, 1));
                        styleRecommText.setText(video.cornerLabelStyle.font);
                    }

                    localRecommText.setVisibility(PlayerUtil.isLocalVideo(video.videoId) ? View.VISIBLE : View.GONE);
                    // Both layouts share the same selected and unselected drawables; only the
                    // container and text view differ.
                    applySelectionStyle(video, ResourceIds.DrawableIds.number_episode_shape_selected, ResourceIds.DrawableIds.number_episode_shape_unselect, recommendContainer, nameText);
                }
                break;
                default:
                    recommendContainer.setVisibility(View.GONE);
                    selectedContainer.setVisibility(View.VISIBLE);
                    // videoIndex is an int, so it is converted to text; passing the int to setText
                    // directly would be treated as a resource id.
                    episodeText.setText(String.valueOf(video.videoIndex));
                    if (video.cornerLabelStyle == null) {
                        cornerText.setVisibility(View.GONE);
                    } else {
                        cornerText.setVisibility(View.VISIBLE);
                        cornerText.setBackground(SelectionView.color2Drawable(video.cornerLabelStyle != null ? video.cornerLabelStyle.color : "", 6, 1));
                        cornerText.setText(video.cornerLabelStyle.font);
                    }
                    localMarkText.setVisibility(PlayerUtil.isLocalVideo(video.videoId) ? View.VISIBLE : View.GONE);
                    applySelectionStyle(video, ResourceIds.DrawableIds.number_episode_shape_selected, ResourceIds.DrawableIds.number_episode_shape_unselect, selectedContainer, episodeText);
                    break;
            }
            // Reassigned on every bind so a recycled view reports the item it now shows rather
            // than an earlier one.
            itemView.setOnClickListener(view -> dispatchClick(video, view));
        }

        public final void applyBottomMargin() {
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Reapplied on each bind because the layout params come from the RecyclerView, not
            // from the inflated layout alone.
            lp.bottomMargin = DimensionUtil.getPixelSize(ResourceIds.DimensionIds.dp_5);
            itemView.setLayoutParams(lp);
        }

        public final void dispatchClick(final PlayerVideoSubBean video, final View view) {
            // The listener is read at tap time, so one set after binding still receives clicks;
            // with none set, taps are ignored.
            if (outerAdapter().itemClickListener != null) {
                outerAdapter().itemClickListener.onEpisodeClick(video);
            }
        }

        public final void applySelectionStyle(final PlayerVideoSubBean video, final int selectId, final int normalId, ViewGroup container, final TextView targetView) {
            Drawable backgroundDrawable;
            int textColor;

            // The null check is on the selected id, so an item whose videoId is null is simply
            // treated as unselected.
            if (outerAdapter().selectedVideoId != null && outerAdapter().selectedVideoId.equals(video.videoId)) {
                backgroundDrawable = ContextCompat.getDrawable(itemView.getContext(), selectId);
                // The selected cell gets an orange-red text colour; the else branch uses
                // half-transparent white.
                textColor = Color.parseColor("#FF4500");
            } else {
                backgroundDrawable = ContextCompat.getDrawable(itemView.getContext(), normalId);
                textColor = Color.parseColor("#80FFFFFF");
            }
            container.setBackground(backgroundDrawable);
            targetView.setTextColor(textColor);
        }
    }

    // </editor-fold>

}
