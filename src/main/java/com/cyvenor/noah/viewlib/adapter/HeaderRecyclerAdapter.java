/*
 * Wraps a subclass's list of content rows with an optional header view in slot 0 of a
 * RecyclerView. getItemCount adds one slot when a header is set, and getItemViewType reports
 * HEADER_TYPE for that slot. onCreateViewHolder and onBindViewHolder then send each slot either to
 * the header holder or to the subclass's create and bind hooks, shifting positions by one so
 * subclasses see content indexes starting at 0. setHeaderView does not notify the adapter, so the
 * caller must notify it when the header changes after rows are shown.
 */
package com.cyvenor.noah.viewlib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreView;

/**
 * 带header的RecyclerAdapter
 */
public abstract class HeaderRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View headerView;

    public HeaderRecyclerAdapter() {
    }

    /**
     * Types reach RecyclerView as ordinals: CUSTOM_TYPE is 0, NORMAL_TYPE is 1 and HEADER_TYPE is
     * 2.
     */
    public enum ITEM_TYPE {
        CUSTOM_TYPE, NORMAL_TYPE, HEADER_TYPE,
    }

    // 设置header view
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    // 是否没有header
    public boolean hasNoHeader() {
        return headerView == null;
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 builds the header holder and type 0 the custom holder. Any other value, including
        // NORMAL_TYPE and other custom values, falls through to createContentViewHolder.
        if (viewType == ITEM_TYPE.HEADER_TYPE.ordinal()) {
            return new HeaderViewHolder(headerView);
        }
        if (viewType == ITEM_TYPE.CUSTOM_TYPE.ordinal()) {
            return createCustomViewHolder(parent);
        }
        return createContentViewHolder(parent);
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Load-more holders are also routed to bindHeaderViewHolder, and hasHeader is true only
        // for the real header at slot 0.
        if (holder instanceof HeaderViewHolder || holder instanceof LoadMoreView.LoadMoreViewHolder) {
            bindHeaderViewHolder((T) holder, (position == 0 && headerView != null));
        } else {
            // Example: with a header, adapter position 3 binds content item 2; without a header it
            // binds item 3.
            int contentPos = headerView == null ? position : position - 1;
            bindContentViewHolder((T) holder, contentPos);
        }
    }

    // 获取ViewType
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position) && headerView != null) {
            return HeaderRecyclerAdapter.ITEM_TYPE.HEADER_TYPE.ordinal();
        }
        // getCustomItemViewType receives the adapter position including the header slot, and a
        // result of -1 keeps the default type.
        return getCustomItemViewType(position) == -1 ? HeaderRecyclerAdapter.ITEM_TYPE.NORMAL_TYPE.ordinal() : getCustomItemViewType(position);
    }

    // 是否是header位置
    private boolean isHeaderPosition(int position) {
        return headerView != null && position == 0;
    }

    // item数量
    @Override
    public int getItemCount() {
        // Example: a header plus 5 content items gives 6 slots.
        return (headerView == null ? 0 : 1) + getContentCount();
    }

    // 标记为全Position
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (headerView == null) {
            return;
        }
        int position = holder.getLayoutPosition();
        // In a staggered grid the header spans all columns instead of sitting in one of them; with
        // other layout managers the params are left untouched.
        if (isHeaderPosition(position)) {
            // 标记为全Position
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    // item数量
    protected abstract int getContentCount();

    // 自定义item类型 -1表示使用默认类型
    protected int getCustomItemViewType(int position) {
        return -1;
    }

    // 绑定Content ViewHolder
    protected abstract void bindContentViewHolder(T holder, int position);

    // 绑定Header ViewHolder
    protected void bindHeaderViewHolder(T holder, boolean hasHeader) {
    }

    // 创建Content View Holder
    protected abstract T createContentViewHolder(ViewGroup parent);

    // 创建Custom View Holder
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
        return null;
    }

    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {

        protected HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
