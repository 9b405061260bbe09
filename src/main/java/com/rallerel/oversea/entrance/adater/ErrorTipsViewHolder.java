/*
 * Holds the text view of a network error row. bind shows the item's message, or an empty string
 * when it is null, and makes the text tappable. A tap calls onRetry on whichever listener was set
 * last, and does nothing while no listener is set.
 */
package com.rallerel.oversea.entrance.adater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.search.SearchResourceIds;

import searchitem.NetworkErrorItem;
import searchlistener.SearchContentListener;

public class ErrorTipsViewHolder extends RecyclerView.ViewHolder {

    public final TextView errorTips;
    public SearchContentListener listener;

    public ErrorTipsViewHolder(@NonNull View itemView) {
        super(itemView);
        errorTips = itemView.findViewById(SearchResourceIds
                .ViewResourceIds.tvErrorTips);
    }

    /**
     * Created once per holder and reused, so every bind attaches this same object and never stacks
     * listeners.
     */
    public final View.OnClickListener clickListener = v -> {
        if (listener != null) {
            //通知view层去重连接口
            listener.onRetry();
        }
    };

    public void setListener(SearchContentListener listener) {
        this.listener = listener;
    }

    public void bind(NetworkErrorItem item, int position) {
        errorTips.setText(item.message != null ? item.message : "");
        errorTips.setOnClickListener(clickListener);
    }
}
