/*
 * Adds an optional single header view in front of a subclass's RecyclerView items. When a header
 * is set it sits at position 0 and every normal item is shifted down by one. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all test headerView to apply that
 * offset. The view type chosen in getItemViewType decides which holder onCreateViewHolder builds.
 * setHeaderView only stores the view and sends no change notification.
 */
package com.rallerel.oversea.search.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 表头Adapter，可增删表头
 */
public abstract class HeaderRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The ordinals serve as view type ints: CUSTOM_TYPE 0, NORMAL_TYPE 1, HEADER_TYPE 2.
     * onCreateViewHolder compares viewType against these same values.
     */
    public enum ITEM_TYPE {
        CUSTOM_TYPE,
        NORMAL_TYPE,
        HEADER_TYPE		//表头项
    }

    public View headerView;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * With a header and 5 normal items this returns 6; with no header it returns 5.
     */
    public int getItemCount() {
        int size = headerView != null ? 1 : 0;
        return size + getNormalItemCount();
    }
    /**
     * 非加载的项目数
     */
    public abstract int getNormalItemCount();

    public boolean isHeaderAbsent(){
        return headerView == null;
    }

    /**
     * 指定位是否为表头
     * @param position  指定位置
     * @return boolean
     *
     */
    public boolean isHeaderPosition(int position) {
        return headerView != null && (position == 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position) && headerView != null) {
            return ITEM_TYPE.HEADER_TYPE.ordinal();
        } else {
            // -1 means "no custom type" and falls back to NORMAL_TYPE. Any other value is passed
            // through unchanged, so it is then matched against the enum ordinals in
            // onCreateViewHolder.
            return getCustomItemType(position) == -1 ?
                    ITEM_TYPE.NORMAL_TYPE.ordinal() : getCustomItemType(position);
        }
    }

    /**
     * This default makes every non-header position NORMAL_TYPE unless a subclass overrides it.
     */
    public int getCustomItemType(final int position){
        return -1;
    }

    public RecyclerView.ViewHolder createCustomViewHolder(final ViewGroup parent){
        return null;
    }

    public abstract T createNormalViewHolder(final ViewGroup parent);

    public void onBindHeaderViewHolder(T holder, boolean isHeader) {

    }

    /**
     * 绑定Normal view
     */
    public abstract void onBindNormalViewHolder(T holder, int pos);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A header holder receives isHeader true only at position 0 while a header is set. Both
        // branches cast to T without checking.
        if (holder instanceof FooterRecyclerAdapter.LoadingViewHolder || holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((T) holder, position == 0 && headerView != null);
        } else {
            // Removes the header offset: with a header, adapter position 3 binds normal item 2.
            int normalPos = headerView != null ? position - 1 : position;
            onBindNormalViewHolder((T) holder, normalPos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == ITEM_TYPE.HEADER_TYPE.ordinal()){
            holder = new HeaderViewHolder(headerView);
        }else if(viewType ==  ITEM_TYPE.CUSTOM_TYPE.ordinal()){
            // Reached only when the type equals 0 exactly, which is a custom type from
            // getCustomItemType.
            holder = createCustomViewHolder(parent);
        }
        else {
            holder = createNormalViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Marks the header full-span in a staggered grid so it stretches across every column.
        // Other layout managers' params are left untouched.
        if (headerView != null && isHeaderPosition(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


}
