/*
 * Shows a list of music items, each with a rounded cover, a name and a subtitle line, and colors
 * the name of the item whose id equals currentMusicId. Pages of items are added through setData at
 * either end of the list. Taps are forwarded to an optional listener along with the row's adapter
 * position at the moment of the tap.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.feed.aspect.MusicItemHolder;
import device.DensityUtils;

public class RalnotixAudioListAdapter extends RecyclerView.Adapter<MusicItemHolder> {

    public final List<RalnotixFeedItem.FeedItem> items = new ArrayList<>();
    public ItemClickListener itemClickListener;
    /**
     * Fixed at construction, so the highlighted row cannot change without a new adapter. It is
     * compared with TextUtils.equals, so a null id highlights only items whose id is also null.
     */
    public final String currentMusicId;

    public RalnotixAudioListAdapter(String currentMusicId) {
        this.currentMusicId = currentMusicId;
    }

    @WithTryCatchRuntime
    public void setData(List<RalnotixFeedItem.FeedItem> musicList, boolean isLoadNext) {
        // Null or empty pages are ignored. With isLoadNext, the page goes after the current last
        // row; otherwise it goes at the front, shifting every existing row down by the page size.
        // For example, with 10 rows and a page of 5, appending notifies positions 10 to 14 and
        // prepending notifies 0 to 4.
        if (musicList == null || musicList.size() == 0) return;

        int startPos = items.size();
        if (isLoadNext) {
            items.addAll(musicList);
            notifyItemRangeInserted(startPos, musicList.size());
        } else {
            items.addAll(0, musicList);
            notifyItemRangeInserted(0, musicList.size());
        }
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to it bypass the insert
     * notifications.
     */
    public List<RalnotixFeedItem.FeedItem> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MusicItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes2.dialog_ralnotix_audio_list_item, parent, false);
        return new MusicItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicItemHolder holder, int position) {
        RalnotixFeedItem.FeedItem item = items.get(position);
        RalnotixMusicItem musicItem = item.getMusicItem();
        // An item without music data keeps its slot but is hidden; the else branch restores
        // visibility for a row reused from such an item.
        if (musicItem == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // accurate after rows are prepended.
        holder.itemView.setOnClickListener(v -> notifyItemClick(holder,v));
        ImageRequestOptions imageOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                .setPlaceholder(AppResources.Drawable2.shape_placeholder_r8) // 占位图
                .setRoundCorner(true)
                .setCornerRadius(DensityUtils.toPixelsFromDp(AppContext.getContext(), 8.0F))
                .build();
        ImageLoader.loadImage(holder.icon, musicItem.coverImgUrl, imageOptions, null);

        holder.name.setText(musicItem.musicName);
        // Falls back to the story text when there is no subtitle.
        if (TextUtils.isEmpty(musicItem.getSubTitle())) {
            holder.author.setText(musicItem.story);
        } else {
            holder.author.setText(musicItem.getSubTitle());
        }
        if (TextUtils.equals(currentMusicId, musicItem.musicId)) {
            holder.name.setTextColor(ContextCompat.getColor(AppContext.getContext(), AppResources.ColorRes2.color_FF4500));
        } else {
            holder.name.setTextColor(ContextCompat.getColor(AppContext.getContext(), AppResources.ColorRes2.mgtv_theme_color_000000_80));
        }
    }

    public final void notifyItemClick(MusicItemHolder holder,View view) {
        if (itemClickListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before a pending adapter change is laid out; the listener receives that
            // value as is.
            itemClickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
