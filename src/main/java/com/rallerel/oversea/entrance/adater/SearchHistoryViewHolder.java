package com.rallerel.oversea.entrance.adater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.search.R;

import searchitem.TopListItem;
import searchlistener.HistoryActionListener;

/**
 * The history row of the search home list: the searched words, each one searching again when
 * tapped, and the icon that clears them.
 */
public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

    public final ViewGroup wordsLayout;
    public final View deleteView;

    public SearchHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        wordsLayout = itemView.findViewById(R.id.search_history_flow_layout);
        deleteView = itemView.findViewById(R.id.search_history_delete);
    }

    public void bind(TopListItem item, @Nullable HistoryActionListener listener) {
        wordsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (String word : item.words) {
            TextView wordView = (TextView) inflater.inflate(R.layout.item_search_main_history_word, wordsLayout, false);
            wordView.setText(word);
            wordView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHistoryWordClick(word);
                }
            });
            wordsLayout.addView(wordView);
        }
        deleteView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteHistory();
            }
        });
    }
}
