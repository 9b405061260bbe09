/*
 * Shows a list of subtitle tracks and marks the one whose language code matches the current
 * selection. setData replaces the rows and the selection together; tapping a different row moves
 * the selection, redraws every row and then reports the chosen track to the listener.
 */
package com.cyvenor.ui.player.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换字幕列表
 */
public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder> {
    private final List<PlayerSubtitleEntity.TitleBean> items = new ArrayList<>();
    /**
     * Language code of the highlighted track; until setData runs, a row is marked only if its
     * language equals -9999.
     */
    private int selectedLanguage = -9999;
    private ItemClickListener listener;

    @NonNull
    @WithTryCatchRuntime
    @Override
    public SubtitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_subtitle_item_layout, parent, false);
        return new SubtitleViewHolder(view);
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull SubtitleViewHolder holder, int position) {
        holder.bindView(position);
    }

    @WithTryCatchRuntime
    @Override
    public int getItemCount() {
        return items.size();
    }

    @WithTryCatchRuntime
    public void setData(List<PlayerSubtitleEntity.TitleBean> list, int language) {
        // Replaces rather than appends, so each call shows exactly the given list, with the
        // selection taken from the language argument.
        items.clear();
        items.addAll(list);
        selectedLanguage = language;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(PlayerSubtitleEntity.TitleBean item);
    }

    class SubtitleViewHolder extends RecyclerView.ViewHolder{
        private final TextView titleView;
        private final ImageView selectIcon;

        public SubtitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(butterknife.R.id.title);
            selectIcon = itemView.findViewById(R.id.select_icon);
        }

        @WithTryCatchRuntime
        public void bindView(int pos) {
            // Selection is compared by language code, not by position, so every row sharing the
            // selected code is highlighted.
            PlayerSubtitleEntity.TitleBean item = items.get(pos);
            titleView.setText(item.name);
            int mColor = itemView.getContext().getResources().getColor(com.teltenix.R.color.color_v60_mgtv);
            titleView.setTextColor(item.language != selectedLanguage ? Color.WHITE : mColor);
            // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or
            // not a row is selected.
            selectIcon.setVisibility(item.language == selectedLanguage ? View.VISIBLE : View.INVISIBLE);
            // The click listener is set again on each bind, so a recycled view reports the item it
            // currently shows.
            itemView.setOnClickListener(v->onItemClicked(item, v));
        }

        private void onItemClicked(PlayerSubtitleEntity.TitleBean item, View view) {
            // Tapping the already selected track does nothing: no redraw and no callback.
            if (item.language == selectedLanguage) return;
            // Selection is updated before the redraw so rebound rows see the new choice; the
            // listener is called last and may be absent.
            selectedLanguage = item.language;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }
}
