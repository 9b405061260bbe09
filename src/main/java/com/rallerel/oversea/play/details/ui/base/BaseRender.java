/*
 * Drives one category module inside a holder. Construction finds the title, "more" and nested list
 * views, asks the subclass for a layout manager and adapter, wires paging and item clicks, and
 * then runs the hooks. refreshUI pushes the category and video list of wrapBean into the views and
 * the adapter. setFocus and clearFocus mark the playing video, and the page methods insert rows.
 * Item clicks, "more" clicks and paging requests go out through the RenderCallback, together with
 * the current wrapBean or its category.
 */
package com.rallerel.oversea.play.details.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.widget.PlayerNestRecyclerView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import mc.BaseViewHolder;

import q3.StringUtils;

import qc.CategoryWrapBean;

import oc.RenderCallback;

public abstract class BaseRender {

    public final BaseViewHolder holder;
    public CategoryWrapBean wrapBean;

    public TextView titleView;
    public View titleLayout;
    public TextView moreTextView;
    public RelativeLayout moreLayout;
    public PlayerNestRecyclerView recyclerView;

    public RecyclerView.LayoutManager layoutManager;
    public BaseAdapter<PlayerVideoSubBean> adapter;

    public final RenderCallback renderCallback;
    public int focusIndex;

    public BaseRender(BaseViewHolder holder, CategoryWrapBean wrapBean, RenderCallback renderCallback) {
        this.holder = holder;
        this.wrapBean = wrapBean;
        this.renderCallback = renderCallback;
        // findView runs inside this constructor, so subclass overrides of obtainAdapter,
        // obtainLayoutManager, onRecyclerViewCreated and onViewsBound run before the subclass's
        // own field initializers and constructor body, and must not rely on them.
        findView();
    }

    public abstract BaseAdapter<PlayerVideoSubBean> obtainAdapter();

    public abstract RecyclerView.LayoutManager obtainLayoutManager(Context context);


    @WithTryCatchRuntime
    private void findView() {
        titleView = (TextView) holder.getView(R.id.module_title);
        titleLayout = holder.getView(R.id.title_layout);
        moreLayout = (RelativeLayout) holder.getView(R.id.more_rl);
        recyclerView = (PlayerNestRecyclerView) holder.getView(R.id.recycler);
        moreTextView = (TextView) holder.getView(R.id.more_text);

        // The layout manager is attached before the adapter, and both exist before the hooks and
        // listeners that use recyclerView and adapter.
        layoutManager = obtainLayoutManager(holder.itemView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = obtainAdapter();
        recyclerView.setAdapter(adapter);

        // onRecyclerViewCreated runs after the manager and adapter are set, while onViewsBound
        // runs after the paging and click listeners are bound.
        onRecyclerViewCreated(recyclerView);

        bindRecyclerLoadMoreListener();
        bindAdapterItemClick();

        onViewsBound();
        moreLayout.setOnClickListener(this::onMoreClick);
    }

    public void onViewsBound() {
    }

    public void onRecyclerViewCreated(RecyclerView recyclerView) {
    }

    @WithTryCatchRuntime
    public void back2OriginalPos() {
        // GridLayoutManager extends LinearLayoutManager, so grids also scroll back to the
        // focusIndex last stored by setFocus.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            layoutManager.scrollToPosition(focusIndex);
        }
    }

    @WithTryCatchRuntime
    public void refreshUI() {
        // A category with dataType 1 gets a transparent background; every other value gets the
        // translucent white color.
        if (wrapBean != null && wrapBean.category.dataType == 1) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.transparent));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_alpha_98_FFFFFF));
        }

        CategoryBean data = wrapBean.category;
        // The title shows only if ltitle is non-empty and there is at least one video; for
        // example, ltitle "Hot" with an empty list hides it.
        boolean isTitleVisible = !TextUtils.isEmpty(data.ltitle) && wrapBean.videoList != null && wrapBean.videoList.size() != 0;
        titleLayout.setVisibility(isTitleVisible ? View.VISIBLE : View.GONE);

        titleView.setText(data.ltitle);
        CategoryBean.RtitleTips rtitleTips = data.rtitleTips;
        // An absent tips object or empty font clears the text, so a reused holder does not keep
        // the previous module's label.
        moreTextView.setText(rtitleTips != null && !StringUtils.isEmpty(rtitleTips.font) ? rtitleTips.font : "");

        //不展示列表右侧更多入口
        moreLayout.setVisibility(data.isMore == 0 ? View.GONE : View.VISIBLE);

        // The list is copied into the adapter and every row is rebound before the subclass hook
        // runs.
        adapter.setAllData(wrapBean.videoList);
        onDataRefreshed();
    }

    public void onDataRefreshed() {
    }

    private void onMoreClick(View view) {
        renderCallback.onShowMoreFloat(wrapBean);
    }


    @WithTryCatchRuntime
    public void refreshUI(CategoryWrapBean wrapBean) {
        // Replaces the module data so that later clicks and paging requests use the new category.
        this.wrapBean = wrapBean;
        refreshUI();
    }


    @WithTryCatchRuntime
    public void setFocus(String playingVideoId, int focusIndex) {
        // The focus id is applied, with a rebind, even when focusIndex is -1; in that case there
        // is no scroll and the earlier focusIndex is kept.
        this.adapter.setFocusId(playingVideoId);
        if (focusIndex == -1)
            return;
        this.recyclerView.scrollToPosition(focusIndex);
        this.focusIndex = focusIndex;
    }

    @WithTryCatchRuntime
    public void clearFocus() {
        this.adapter.setFocusId(null);
    }

    //notify的时候使用recyclerView.getAdapter()
    public void notifyGridChanged() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only grid layouts are rebound here; other layout managers are left untouched.
        if (layoutManager instanceof GridLayoutManager) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @WithTryCatchRuntime
    public void setPrePageData(List<PlayerVideoSubBean> list) {
        if (list != null) {
            // Inserting at 0 shifts existing rows; with 10 items, prepending 5 moves the old item
            // 0 to position 5, and the range notification keeps existing views instead of
            // rebinding all.
            adapter.getData().addAll(0, list);
            adapter.notifyItemRangeInserted(0, list.size());
        }
    }

    @WithTryCatchRuntime
    public void setNextPageData(List<PlayerVideoSubBean> list) {
        if (list != null) {
            // The start is read before the append; with 10 items, appending 4 notifies the range
            // starting at 10 with count 4.
            int start = adapter.getItemCount();
            adapter.getData().addAll(list);
            adapter.notifyItemRangeInserted(start, list.size());
        }
    }

    @WithTryCatchRuntime
    private void bindRecyclerLoadMoreListener() {
        // The listener holds this render and reads wrapBean on each trigger, so paging follows the
        // category last set by refreshUI.
        recyclerView.setLoadingData(new PageLoadListener(this));
    }

    @WithTryCatchRuntime
    private void bindAdapterItemClick() {
        // The list index is dropped; only the video and the current wrapBean reach the callback.
        adapter.setItemClickListener((video, index) -> onVideoClick(video, index));
    }

    private void onVideoClick(PlayerVideoSubBean video, int index) {
        renderCallback.onVideoClick(video, wrapBean);
    }


}
