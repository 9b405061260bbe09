/*
 * A generic RecyclerView adapter that keeps its items in one mutable list, inflates a layout per
 * view type and leaves binding to subclasses through bindUI. Each item's view type comes from
 * getViewType4Child and is mapped to a layout by getLayoutIdsByDisplayType. Item clicks go to the
 * registered listener, except on an item whose getItemId equals focusId. setAllData and setFocusId
 * both trigger a full rebind.
 */
package com.rallerel.oversea.play.vod.details.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

import app.details.binding.BindableViewHolder;

/**
 * Desc: 适配器基础
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BindableViewHolder> {

    /**
     * The list object itself is never replaced, only cleared and refilled, so callers holding
     * getData() can add to it directly, as BaseRender's paging does.
     */
    public List<T> data = new ArrayList<>();

    public OnItemClickListener<T> itemClickListener;

    /**
     * Id of the current item; a click on an item whose getItemId matches it is ignored, and null
     * disables that check.
     */
    public String focusId;

    public BaseAdapter() {
    }

    @WithTryCatchRuntime
    @NonNull
    @Override
    public BindableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the view type chosen in getItemViewType; attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutIdsByDisplayType(viewType), parent, false);
        return new BindableViewHolder(view);
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull BindableViewHolder holder, final int position) {
        bindUI(holder, data.get(position), position);
        // The position is read again at click time, because rows inserted in front (for example by
        // a previous-page load) shift items without rebinding them. NO_POSITION means the row was
        // removed or is not yet laid out, so the click is dropped.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                onItemClick(current, v);
            }
        });
    }

    private void onItemClick(int position, View v) {
        // Clicking the item that already has focus does nothing
        if (focusId != null) {
            // Relies on a subclass overriding getItemId; the match makes re-clicking the focused
            // item a no-op.
            if (focusId.equals(getItemId(data.get(position)))) {
                return;
            }
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data.get(position), position);
        }
    }

    @WithTryCatchRuntime
    @Override
    public int getItemCount() {
        // The null check only guards the count.
        return data == null ? 0 : data.size();
    }

    @WithTryCatchRuntime
    @Override
    public int getItemViewType(int position) {
        // Per-item type, passed back into onCreateViewHolder to pick the layout.
        return getViewType4Child(data.get(position));
    }

    /**
     * 返回数据list类型
     */
    @WithTryCatchRuntime
    public List<T> getData() {
        return data;
    }

    /**
     * Subclasses override this so focus matching in onItemClick can work.
     */
    public String getItemId(T item) {
        return "";
    }

    /**
     * 设置数据
     */
    @WithTryCatchRuntime
    public void setAllData(List<T> list) {
        // Clearing in place keeps the same list reference; a null list leaves the adapter empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置播放的Id
     */
    @WithTryCatchRuntime
    public void setFocusId(String focusId) {
        this.focusId = focusId;
        // A full refresh lets every row rebind with the new focus state.
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 获取layout
     *
     * @param displayType -> viewType
     */
    public abstract int getLayoutIdsByDisplayType(int displayType);

    /**
     * 返回itemView type
     */
    @WithTryCatchRuntime
    public int getViewType4Child(T item) {
        return 0;
    }

    /**
     * 绑定具体UI
     */
    public abstract void bindUI(BindableViewHolder holder, T item, int pos);

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int pos);
    }
}
