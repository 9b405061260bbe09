package com.cyvenor.widget;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.ViewHolder;

import java.util.List;

/**
 * A {@link CommonRecyclerAdapter} whose items are bound on the {@link CommonViewHolder} it creates
 * (a {@link CommonRecyclerViewHolder}).
 */
public abstract class BaseListAdapter<T> extends CommonRecyclerAdapter<T> {

    public BaseListAdapter(List<T> data) {
        super(data);
    }

    public BaseListAdapter(List<T> data, LayoutInflater inflater) {
        super(data, inflater);
    }

    @Override
    public void setUI(ViewHolder holder, int position, T data, @NonNull List<Object> payloads) {
        setUI((CommonViewHolder) holder, position, data, payloads);
    }

    public abstract void setUI(CommonViewHolder holder, int position, T data, @NonNull List<Object> payloads);
}
