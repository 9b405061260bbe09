/*
 * Drives one category block of a details page: a title row, a "more" row and a nested list of
 * videos held in a view holder. The constructor stores the holder, data and callback, then
 * findView looks up the views and creates the layout manager and adapter from subclass hooks in a
 * fixed order. refreshUI copies the current CategoryWrapBean into those views and the adapter.
 * Video clicks, "more" clicks and load-more requests all go out through the PlayerActionListener,
 * and the page methods add items at either end of the adapter's list.
 */
package com.rallerel.oversea.play.vod.details.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import app.res.ResourceIds;

import app.util7.StringUtils2;

import app.details.binding.BindableViewHolder;

import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;

import player.listener.PlayerActionListener;

public abstract class BaseRender {

    /**
     * Static accessor for the callback, used by LoadMoreListener.
     */
    public static PlayerActionListener getCallback(BaseRender render) {
        return render.callback;
    }

    /**
     * findView runs inside this constructor, so the subclass hooks obtainAdapter,
     * obtainLayoutManager, onRecyclerCreated and onAdapterAttached are called before the subclass
     * constructor body runs.
     */
    public BaseRender(BindableViewHolder holder, CategoryWrapBean wrapBean, PlayerActionListener listener) {
        this.holder = holder;
        this.bean = wrapBean;
        this.callback = listener;
        findView();

    }

    /**
     * 刷新UI
     */
    @WithTryCatchRuntime
    public void refreshUI() {
        // A category with dataType 1 gets a transparent background; any other value gets the
        // semi-transparent white colour.
        if (bean != null && bean.category.dataType == 1) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), ResourceIds.ColorIds.transparent));
        }else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), ResourceIds.ColorIds.color_alpha_98_FFFFFF));
        }

        CategoryBean categoryBean = bean.category;
        // The title row shows only when ltitle is non-empty and videos has at least one item, e.g.
        // ltitle "Hot" with an empty videos list hides it.
        boolean showTitle = !TextUtils.isEmpty(categoryBean.ltitle) && bean.videos != null && bean.videos.size() != 0;

        titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        titleView.setText(categoryBean.ltitle);
        String toMore = "";
        CategoryBean.RtitleTips rtitleTips = categoryBean.rtitleTips;
        // The more text falls back to an empty string when rtitleTips is absent or its font is
        // empty.
        if (rtitleTips != null) {
            toMore = rtitleTips.font;
            if (StringUtils2.isEmptyText(toMore)) {
                toMore = "";
            }
        }
        moreText.setText(toMore);

        // isMore 0 hides the more row; any other value shows it.
        moreLayout.setVisibility(categoryBean.isMore == 0 ? View.GONE : View.VISIBLE);

        // Copies the videos into the adapter's own list and rebinds every row.
        adapter.setAllData(bean.videos);

        onDataBound();
    }

    /**
     * 提供给子类实现： 当数据绑定完成后
     */
    public void onDataBound() {}

    /**
     * 更新数据Bean
     *
     * @param bean
     */
    @WithTryCatchRuntime
    public void refreshUI(CategoryWrapBean bean) {
        // Replaces the bean that LoadMoreListener and the click callbacks read later, then
        // redraws.
        this.bean = bean;
        refreshUI();
    }

    /**
     * 回到原来位置
     */
    @WithTryCatchRuntime
    public void back2OriginalPos() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grid lists also scroll back to
        // lastPosition.
        if (layoutManager instanceof LinearLayoutManager) {
            layoutManager.scrollToPosition(lastPosition);
        }
    }

    /**
     * 通知适配器刷新
     */
    public void notifyGridChanged() {
        // Only grid lists are refreshed here; linear ones are left untouched.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager
                && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @WithTryCatchRuntime
    public void setFocus(String playingVideoId, int focusIndex) {
        // The focus id is always updated; a focusIndex of -1 skips scrolling and keeps the
        // previous lastPosition.
        adapter.setFocusId(playingVideoId);
        if (focusIndex == -1) {
            return;
        }
        // For example, focusIndex 5 scrolls to row 5 and records 5 for back2OriginalPos.
        recyclerView.scrollToPosition(focusIndex);
        lastPosition = focusIndex;
    }


    @WithTryCatchRuntime
    public void clearFocus() {
        adapter.setFocusId(null);
    }


    @WithTryCatchRuntime
    public void setPrePageData(List<PlayerVideoSubBean> list) {
        if (list != null) {
            // Items go in front of the existing ones, so with 10 items and 3 prepended, old row 0
            // becomes row 3 and rows 0 to 2 are announced as inserted.
            adapter.getData().addAll(0, list);
            adapter.notifyItemRangeInserted(0, list.size());
        }
    }

    @WithTryCatchRuntime
    public void setNextPageData(List<PlayerVideoSubBean> list) {
        if (list != null) {
            // The start is taken before adding, e.g. 10 existing items plus 4 new ones gives an
            // insertion of 4 rows at 10.
            int start = adapter.getItemCount();
            adapter.getData().addAll(list);
            adapter.notifyItemRangeInserted(start, list.size());
        }
    }


    public final BindableViewHolder holder;
    public PlayerNestRecyclerView recyclerView;
    public TextView moreText;
    public RecyclerView.LayoutManager layoutManager;
    public CategoryWrapBean bean;
    public TextView titleView;
    public View titleLayout;
    public RelativeLayout moreLayout;
    public final PlayerActionListener callback;
    /**
     * Assigned once in findView from obtainAdapter.
     */
    public BaseAdapter<PlayerVideoSubBean> adapter;

    /**
     * Last scrolled-to focus index, restored by back2OriginalPos; it starts at 0.
     */
    public int lastPosition;


    @WithTryCatchRuntime
    private void findView() {
        BindableViewHolder holder = this.holder;

        titleView = (TextView) holder.findView(ResourceIds.ViewIds.module_title);
        titleLayout = holder.findView(ResourceIds.ViewIds.title_layout);
        moreLayout = (RelativeLayout) holder.findView(ResourceIds.ViewIds.more_rl);
        recyclerView = (PlayerNestRecyclerView) holder.findView(ResourceIds.ViewIds.recycler);
        moreText = (TextView) holder.findView(ResourceIds.ViewIds.more_text);

        // The layout manager is attached before the adapter, and the adapter must exist before
        // bindAdapterItemClick registers the click listener on it.
        layoutManager = obtainLayoutManager(holder.itemView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = obtainAdapter();
        recyclerView.setAdapter(adapter);
        onRecyclerCreated(recyclerView);
        bindRecyclerLoadMoreListener();
        bindAdapterItemClick();
        onAdapterAttached();
        moreLayout.setOnClickListener(this::onMoreClick);
    }

    @WithTryCatchRuntime
    private void bindRecyclerLoadMoreListener() {
        recyclerView.setLoadingData(new LoadMoreListener(this));
    }

    @WithTryCatchRuntime
    private void bindAdapterItemClick() {
        adapter.setItemClickListener(this::onItemClick);
    }

    /**
     * 提供给子类实现： 添加Adapter前的回调
     */
    public abstract BaseAdapter<PlayerVideoSubBean> obtainAdapter();

    /**
     * 提供给子类实现： 实例化 LayoutManager
     */
    public abstract RecyclerView.LayoutManager obtainLayoutManager(Context context);

    /**
     * 提供给子类实现： 实例化 RecyclerView 回调
     */
    public void onRecyclerCreated(RecyclerView recyclerView) { }

    /**
     * 提供给子类实现： 实例化 Adapter 完成回调
     */
    public void onAdapterAttached() { }

    /**
     * The position is not used; the callback gets the clicked video and the whole category bean.
     */
    public final void onItemClick(PlayerVideoSubBean data, int pos) {
        callback.onVideoClick(data, bean);
    }

    public final void onMoreClick(View v) {
        // Passes the current category to the callback so it can show the full list.
        callback.onShowMoreFloat(bean);
    }

}
