/*
 * Feeds a staggered grid of a creator's videos, plus full-width empty and loading rows that are
 * chosen by each item's specMode. The caller owns the item list, the listener and the paging
 * state. getItemViewType maps specMode to a row type, and onCreateViewHolder inflates either a
 * fixed-size video cell or a placeholder row. onBindViewHolder fills the cells. A click reports an
 * event through the listener, bumps the play count, and opens ChinaCultureActivity's play list
 * with the whole list and the current page and pageSize. setListener must run before an empty row
 * is bound or any cell is clicked, because both call the listener without a null check.
 */
package com.mirevio.caltebex.adapter;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.mirevio.caltebex.activity.ChinaCultureActivity;
import com.mirevio.caltebex.consts.FeedLayoutStatue;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.globalStatueManager.widget.LikeLayoutH;
import com.mirevio.caltebex.utils.NumberDisplayFormatter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import caltebex.support.ResourceIds;

import java.util.List;
import java.util.Map;

import app.feed.player.ReportSink;

public class CreatorPageMultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for empty and loading rows. It caches no views: an empty row looks up tvEmpty while
     * binding, and a loading row binds nothing.
     */
    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the grid cell's child views once at construction, so binding does not search the
     * view tree again.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView firstFrame;

        public TextView playCount;

        public ViewGroup playFeed;

        public View playView;

        public LikeLayoutH likeLayout;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            firstFrame = itemView.findViewById(ResourceIds.ViewIds.ivFirstFrame);
            playCount = itemView.findViewById(ResourceIds.ViewIds.tvPlayCount);
            playFeed = itemView.findViewById(ResourceIds.ViewIds.clPlayFeed);
            playView = itemView.findViewById(ResourceIds.ViewIds.llPlay);
            likeLayout = itemView.findViewById(ResourceIds.ViewIds.likeLayoutH);
        }
    }

    private final Activity activity;

    private final List<FeedDto.FeedItem> feedItems;

    /**
     * Together with itemHeight, this is the size given to every video cell in onCreateViewHolder.
     * It overrides the size set in the inflated layout.
     */
    private final int itemWidth;

    private final int itemHeight;

    private final boolean showPlayButton;

    /**
     * When this is positive, every video cell shows the like layout and hides the play view,
     * whatever showPlayButton says.
     */
    private final int headerCount;

    private ReportSink listener;

    /**
     * The adapter only stores and returns this flag; none of its own logic reads it.
     */
    private boolean loadingMore = false;

    /**
     * page and pageSize are passed to startPlayList on a click. They stay at 1 and 5 until the
     * setters change them.
     */
    private int page = 1;

    private int pageSize = 5;

    public CreatorPageMultiTypeAdapter(Activity activity, List<FeedDto.FeedItem> feedItems, int itemWidth, int itemHeight, boolean showPlayButton, int headerCount) {
        this.activity = activity;
        this.feedItems = feedItems;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.showPlayButton = showPlayButton;
        this.headerCount = headerCount;
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty rows show listener.getCurrentId() as their text. Loading rows are left as
        // inflated. Every other type is treated as a video cell and cast to VideoViewHolder.
        int viewType = getItemViewType(position);
        if (viewType == FeedLayoutStatue.TYPE_EMPTY.getValue()) {
            TextView tvEmpty = holder.itemView.findViewById(ResourceIds.ViewIds.tvEmpty);
            tvEmpty.setText(listener.getCurrentId());
        } else if (viewType != FeedLayoutStatue.TYPE_LOADING.getValue()) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // position indexes feedItems directly and headerCount is not subtracted, so adapter
            // positions and list indexes are the same.
            FeedDto.FeedItem feedItem = feedItems.get(position);
            Glide.with(activity).load(feedItem.videoItem.imgVUrl)
                    .placeholder(ResourceIds.ImageIds.cncul_bg_video_placeholder)
                    .into(videoViewHolder.firstFrame);
            videoViewHolder.playCount.setText(String.valueOf(feedItem.playInfo.showCount));

            // Example: with headerCount 0 and showPlayButton true, the play view is visible and
            // the like layout is gone. With headerCount 2, the like layout is visible and the play
            // view is gone.
            if (headerCount > 0) {
                videoViewHolder.likeLayout.setVisibility(View.VISIBLE);
                videoViewHolder.playView.setVisibility(View.GONE);
            } else {
                videoViewHolder.likeLayout.setVisibility(showPlayButton ? View.GONE : View.VISIBLE);
                videoViewHolder.playView.setVisibility(showPlayButton ? View.VISIBLE : View.GONE);
            }

            videoViewHolder.likeLayout.bind(feedItem.videoItem.videoId, feedItem.likeInfo);
            // Each bind sets a new listener, so a click always uses the position and item from
            // that row's latest bind.
            videoViewHolder.playFeed.setOnClickListener(v -> itemClick(position, feedItem));
        }
    }

    @Override
    public int getItemCount() {
        return feedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null specMode counts as a normal video; any other mode returns its own value. So every
        // type other than empty and loading reaches the video branch of onCreateViewHolder.
        FeedLayoutStatue layoutStatue = feedItems.get(position).specMode;
        if (layoutStatue == null) {
            return FeedLayoutStatue.TYPE_NORMAL.getValue();
        } else {
            return layoutStatue.getValue();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Returns true only when the last item is a loading row. On an empty list, get(-1) throws, and
     * the catch turns that into false.
     */
    public boolean hasLoadingItemAtEnd() {
        try {
            return feedItems.get(feedItems.size() - 1).specMode == FeedLayoutStatue.TYPE_LOADING;
        } catch (Exception e) {
            return false;
        }
    }

    public void setListener(ReportSink listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FeedLayoutStatue.TYPE_EMPTY.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.cncul_item_empty, parent, false);
            return new PlaceholderViewHolder(view);
        } else if (viewType == FeedLayoutStatue.TYPE_LOADING.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.cncul_item_loading, parent, false);
            return new PlaceholderViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.cncul_item_grid, parent, false);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth,
                    itemHeight));
            return new VideoViewHolder(itemView);
        }
    }

    @WithTryCatchRuntime
    private void itemClick(int position, FeedDto.FeedItem feedItem) {
        // Reports event 14 with the video id and clip id. It then increments the raw count and
        // rebuilds showCount from it: a count of 999 becomes 1000, and showCount becomes
        // NumberDisplayFormatter's text for 1000. notifyItemChanged redraws the cell with the new
        // number.
        Map<String, String> map = new ArrayMap<>(2);
        map.put("vid", feedItem.videoItem.videoId);
        map.put("plid", feedItem.videoItem.clipId);
        listener.reportEvent(14, map);
        FeedDto.PlayInfo playInfo = feedItem.playInfo;
        playInfo.showCount = NumberDisplayFormatter.formatCount(++playInfo.count);
        notifyItemChanged(position);
        // Passes the whole list, the clicked index and the current paging, so the play list can
        // start at this item and load further pages.
        ChinaCultureActivity.startPlayList(activity, feedItem.uploadInfo.uuid, feedItems, position, page, pageSize);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Empty and loading rows span every column of the grid. The cast assumes the RecyclerView
        // uses a StaggeredGridLayoutManager.
        if (holder.getItemViewType() == FeedLayoutStatue.TYPE_LOADING.getValue() || holder.getItemViewType() == FeedLayoutStatue.TYPE_EMPTY.getValue()) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
