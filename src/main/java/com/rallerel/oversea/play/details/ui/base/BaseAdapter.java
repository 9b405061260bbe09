/*
 * A generic RecyclerView adapter that keeps its items in its own list, maps each item to a view
 * type and each view type to a layout that is inflated into a BaseViewHolder, and leaves binding
 * to subclasses. Clicks are resolved against the holder's position at click time. They reach the
 * listener only when the item's focus key differs from focusId, so the focused item ignores
 * clicks. Replacing the data or the focus id rebinds every row.
 */
package com.rallerel.oversea.play.details.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

import mc.BaseViewHolder;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Public and returned by getData, so callers may change it directly; they must then send the
     * matching notify call themselves, as the paging methods of BaseRender do.
     */
    public List<T> data = new ArrayList<>();

    public OnItemClickListener<T> itemClickListener;

    public String focusId;

    @WithTryCatchRuntime
    public List<T> getData() {
        return data;
    }

    @Override
    @WithTryCatchRuntime
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position) {
        T t = data.get(position);
        // getViewType4Child returns 0 unless overridden, so a single-layout subclass only has to
        // map type 0 in getLayoutIdsByDisplayType.
        return getViewType4Child(t);
    }

    /**
     * 展示类型与布局ID的映射<br>
     * <p>一个展示类型唯一对应一个布局ID</p>
     */
    public abstract int getLayoutIdsByDisplayType(int displayType);

    /**
     * 基于具体子item确定具体的展示类型<br>
     * <p>由于一个layout id只能绑定一个展示类型，由{@link #getViewType4Child(Object)}的类型决定布局类型</p>
     */
    @WithTryCatchRuntime
    public int getViewType4Child(T t) {
        return 0;
    }

    public abstract void bindUI(BaseViewHolder holder, T t, int position);

    public String getItemFocusId(T data) {
        // With a non-null focusId, an item counts as focused only when this key equals it, so the
        // default matches only an empty focusId.
        return "";
    }

    @WithTryCatchRuntime
    public void setAllData(List<T> data) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list have no effect; null leaves the adapter empty.
        this.data.clear();
        if (data != null)
            this.data.addAll(data);
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void setFocusId(String focusId) {
        this.focusId = focusId;
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void setItemClickListener(final OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        bindUI(holder, data.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because rows
            // inserted above (for example by a prepended page) shift it without a rebind;
            // NO_POSITION drops the click.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION)
                handleItemClick(current, v);
        });
    }

    private void handleItemClick(int position, View view) {
        // Example: with focusId "v1", an item whose key is "v1" is ignored; a key of "v2", or a
        // null focusId, calls the listener.
        if (focusId == null || !focusId.equals(getItemFocusId(data.get(position)))) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(data.get(position), position);
        }
    }

    @Override
    @NonNull
    @WithTryCatchRuntime
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutIdsByDisplayType(viewType), parent, false);
        return new BaseViewHolder(inflate);
    }


    public interface OnItemClickListener<T> {
        void onItemClick(T t, int index);
    }
}
