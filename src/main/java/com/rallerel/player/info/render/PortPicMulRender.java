/*
 * Shows a section as a vertical grid of three columns, using one player_imgtxt_grid_item per item,
 * with each cell bound to image, description, name and info. Instead of calling setupRecyclerView,
 * init installs its own GridLayoutManager. Click handling is therefore attached, but no load-more
 * callbacks are registered, so a LoadMoreListener is never called for this list.
 */
package com.rallerel.player.info.render;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class PortPicMulRender extends PlayerRender {

    public PortPicMulRender(Context context, PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryInfo, List playerLists, RenderListener renderListener) {
        super(context, viewHolder, videoInfo, categoryInfo, playerLists, renderListener);
    }

    @WithTryCatchRuntime
    @Override
    public void init() {
        if (!isInitDataValid()) {
            return;
        }

        // The section's itemView gets a 10dp left margin converted to pixels; its layout params
        // are changed in place.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.getView(R.id.itemView).getLayoutParams();
        layoutParams.leftMargin = ScreenUtil.dip2px(context, 10);

        PlayerRecyclerAdapter adapter = new PlayerRecyclerAdapter(dataList) {

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, Object data, @NonNull List payloads) {
                bindItem(holder, position, (PlayerVideoBean) data, payloads);
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.player_imgtxt_grid_item;
            }

            public void bindItem(final PlayerRecyclerViewHolder holder, int position, final PlayerVideoBean data, @NonNull List<Object> payloads) {
                holder.setImageByUrl(context, R.id.ivImage, data.image, R.drawable.shape_placeholder);
                showDesc(holder, data);
                // Null name and info become empty strings, so recycled holders never keep stale
                // text.
                holder.setText(R.id.tvName, data.name == null ? "" : data.name);
                holder.setText(R.id.tvInfo, data.info == null ? "" : data.info);
            }
        };

        // The rvList view must be a PlayerNestRecyclerView or the cast throws; with 3 spans, 7
        // items fill rows of 3, 3 and 1.
        final PlayerNestRecyclerView recyclerView = (PlayerNestRecyclerView) viewHolder.getView(R.id.rvList);
        GridLayoutManager linearLayoutManagerWrapper = new GridLayoutManager(context, 3);
        linearLayoutManagerWrapper.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        // Click handling is attached before the adapter is set, in the same order
        // setupRecyclerView uses.
        innerClick(adapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * innerClick bounds-checks click positions against this list before reading an item from it.
     */
    @Override
    public List getList() {
        return dataList;
    }

}
