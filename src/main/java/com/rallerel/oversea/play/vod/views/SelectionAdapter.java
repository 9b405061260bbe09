/*
 * Binds the grid form of the selection list. It reads the video list, the title-width test and the
 * playing-state styling from its SelectionView. Each item's view type is a layout resource id, so
 * obtainLayoutResourceID only returns it. setUI fills the name, corner label and local marker,
 * then hands selected or unselected styling back to the view.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import androidx.annotation.NonNull;

import app.res.ResourceIds;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

class SelectionAdapter extends PlayerRecyclerAdapter<PlayerVideoSubBean> {
    private final SelectionView selectionView;

    public SelectionAdapter(SelectionView selectionView, List<PlayerVideoSubBean> data) {
        super(data);
        this.selectionView = selectionView;
    }

    @WithTryCatchRuntime
    @Override
    public int getItemViewType(int position) {
        // Reads the view's videoList, which is the same list this adapter is built on in
        // initGridAdapter.
        PlayerVideoSubBean model = (PlayerVideoSubBean) SelectionView.getVideoList(selectionView).get(position);
        if (model != null) {
            switch (model.type){
                case 0:
                // Types 0 and 8 use the wrapping layout, matching the span lookup that widens
                // these items to fit their title.
                case 8:{
                    return ResourceIds.LayoutIds.nb_selection_grid_item_wrap;
                }
                default:{
                    // Other types switch to the long layout when the title plus 10dp is wider than
                    // 50dp, the same case in which the span lookup gives 2 columns.
                    if (SelectionView.isLongTitleFor(selectionView, model.name)){
                        return ResourceIds.LayoutIds.nb_selection_grid_item_long;
                    }
                }break;
            }
        }
        // Null models and short titles fall through to the normal layout.
        return ResourceIds.LayoutIds.nb_selection_grid_item_normal;
    }

    @WithTryCatchRuntime
    @Override
    public int obtainLayoutResourceID(int viewType) {
        // the view type already is the layout id
        return viewType;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(PlayerRecyclerViewHolder holder, int itemPosition, PlayerVideoSubBean data, @NonNull List<Object> payLoads) {
        holder.setText(ResourceIds.ViewIds.tvName, data.name);
        // A missing corner label style gives an empty colour, which color2Drawable turns into
        // colour 0, and an empty label text.
        holder.setBackgroundDrawable(ResourceIds.ViewIds.tvIconStyle,
                SelectionView.color2Drawable(data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.color, 6, 1),
                data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.font);
        // Visibility is set in both branches because recycled holders keep the previous item's
        // state.
        if (PlayerUtil.isLocalVideo( data.videoId)){
            holder.setVisibility(ResourceIds.ViewIds.tvIconLocal,View.VISIBLE);
        }else {
            holder.setVisibility(ResourceIds.ViewIds.tvIconLocal,View.GONE);
        }
        // Passes the grid's own selected and unselected drawables and view ids; the view picks one
        // of them by comparing this item's video id with the playing video's.
        SelectionView.refreshPlayingFor(selectionView, holder, data, ResourceIds.DrawableIds.number_episode_shape_selected,
                ResourceIds.DrawableIds.number_episode_shape_unselect, ResourceIds.ViewIds.rootView, ResourceIds.ViewIds.tvName);
    }
}
