package com.cyvenor.widget;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;

import java.util.List;

/**
 * A {@link CommonAdapter} whose items are bound on the {@link CommonViewHolder} it creates.
 */
public abstract class BaseListAdapter<T> extends CommonAdapter<T> {

    public BaseListAdapter(List<T> data) {
        super(data);
    }

    public BaseListAdapter(List<T> data, LayoutInflater inflater) {
        super(data, inflater);
    }

    @Override
    public void setUI(ViewHelper holder, int position, T data, @NonNull List<Object> payloads) {
        setUI((CommonViewHolder) holder, position, data, payloads);
    }

    public abstract void setUI(CommonViewHolder holder, int position, T data, @NonNull List<Object> payloads);

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }
}
