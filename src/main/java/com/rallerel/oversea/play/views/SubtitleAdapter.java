/*
 * Binds each subtitle option into a list row and styles it by whether it is the current subtitle
 * and whether the owning SubtitleView uses its float layout. The current subtitle is fixed when
 * the adapter is built. Every bind attaches a SubtitleItemClickListener that carries the row
 * position and, when tapped, reads subtitles and selectedBean back from this adapter.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.widget.PlayerRecyclerViewHolder;

import java.util.List;

public class SubtitleAdapter extends PlayerRecyclerAdapter<PlayerSubtitleEntity.TitleBean> {
    public final SubtitleView subtitleView;
    /**
     * The current subtitle when the adapter was built. Each row's item is compared with it by
     * reference, so it only matches if it is the same object held in the list.
     */
    public final PlayerSubtitleEntity.TitleBean selectedBean;
    /**
     * The list the click listener indexes by row position; SubtitleView passes the same list as
     * data.
     */
    public final List<PlayerSubtitleEntity.TitleBean> subtitles;

    public SubtitleAdapter(SubtitleView subtitleView, List<PlayerSubtitleEntity.TitleBean> data, PlayerSubtitleEntity.TitleBean selectedBean, List<PlayerSubtitleEntity.TitleBean> subtitles) {
        super(data);
        this.subtitleView = subtitleView;
        this.selectedBean = selectedBean;
        this.subtitles = subtitles;
    }

    @Override
    public int obtainLayoutResourceID(int xType) {
        return PlayResources.LayoutRes2.layout_player_subtitle_item;
    }

    @Override
    public void setUI(PlayerRecyclerViewHolder holder, int position, PlayerSubtitleEntity.TitleBean data, @NonNull List<Object> payloads) {
        boolean isCurrent = selectedBean != null && selectedBean == data;
        holder.setText(PlayResources.IdRes.tv_subtitle, data.name);
        View view = holder.getView(PlayResources.IdRes.rlContainer);
        // The float layout marks the current row with an accent text color and the visible
        // underline view. The other layout gives the current row white text on a selection
        // background, greys the other rows' text and keeps the underline hidden.
        if (subtitleView.floatLayout) {
            holder.setTextColorRes(PlayResources.IdRes.tv_subtitle, isCurrent ? subtitleView.getResources().getColor(PlayResources.ColorIds.color_v60_mgtv) : subtitleView.getResources().getColor(PlayResources.ColorIds.color_FFFFFF));
            holder.setVisibility(PlayResources.IdRes.v_item_selected_line, selectedBean != data ? View.INVISIBLE : View.VISIBLE);
            view.setBackground(null);
        } else {
            if (isCurrent) {
                holder.setTextColorRes(PlayResources.IdRes.tv_subtitle, subtitleView.getResources().getColor(PlayResources.ColorIds.color_FFFFFF));
                view.setBackground(ContextCompat.getDrawable(subtitleView.getContext(), PlayResources.DrawableIds.second_float_item_select_shape));
            } else {
                holder.setTextColorRes(PlayResources.IdRes.tv_subtitle, subtitleView.getResources().getColor(PlayResources.ColorIds.color_FFFFFF_50));
                view.setBackground(null);
            }
            holder.setVisibility(PlayResources.IdRes.v_item_selected_line, View.INVISIBLE);
        }
        // Set on every bind, so a recycled row view gets a listener for its new position.
        holder.setClickListener(PlayResources.IdRes.tv_subtitle, new SubtitleItemClickListener(this, position));
    }
}
