package com.cyvenor.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;

/**
 * A recycler adapter over a list of items: each item is bound by {@link #setUI} on a
 * {@link CommonRecyclerViewHolder} inflated from the layout its view type names; a click on an
 * item goes to the item click listener with the item's position.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<T> data;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;

    public CommonRecyclerAdapter(List<T> data) {
        this(data, LayoutInflater.from(AppContext.getContext()));
    }

    public CommonRecyclerAdapter(List<T> data, LayoutInflater inflater) {
        this.data = data;
        this.inflater = inflater;
    }

    public abstract void setUI(ViewHolder holder, int position, T item, @NonNull List<Object> payloads);

    public abstract int obtainLayoutResourceID(int viewType);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public int getType(int position) {
        return 0;
    }

    /**
     * Shows newData in place of the items and redraws the list.
     */
    public void updateData(List<T> newData) {
        this.data = newData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getType(position);
    }

    @NonNull
    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonRecyclerViewHolder(inflater.inflate(obtainLayoutResourceID(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonRecyclerViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (data == null || position >= data.size()) {
            return;
        }
        setUI(holder, position, data.get(position), payloads);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
