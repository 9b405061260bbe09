/*
 * Drives a paged feed of short videos under a FeedPlayerController. A displayType of 1 gets a
 * ShortVideoViewHolder and anything else gets an UnknownItemViewHolder. Every bound holder is
 * added to attachedHolders, and a holder leaves that set only when it is recycled. When the row at
 * the controller's current index (the value of releaseListeners()) is bound, a selection pass is
 * posted. That pass marks that holder selected and every other tracked holder unselected. Attach,
 * detach and recycle events are forwarded to the holders, and any throwable they raise is printed
 * and swallowed.
 */
package com.mirevio.caltebex.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.util.ThreadManager;
import com.mirevio.caltebex.databinding.CnculShortVideoItemBinding;
import com.mirevio.caltebex.databinding.CnculUnknownItemBinding;
import com.mirevio.caltebex.dto.FeedDto;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import feed.FeedViewHolder;
import feed.ShortVideoViewHolder;
import feed.UnknownItemViewHolder;

import feed.loop.BaseListAdapter;

import java.util.List;
import java.util.Set;

import util.Logger;
import app.player2.PlayerLogger;
import app.feed.player.FeedPlayerController;

public class FeedAdapter extends BaseListAdapter<FeedViewHolder<?>,
        FeedDto.FeedItem> {

    /**
     * Supplies the context, the page id and, through releaseListeners(), the current index this
     * adapter compares positions against.
     */
    private final FeedPlayerController pageController;

    /**
     * Lets selectedPageChanged deselect every bound holder except the current one.
     */
    private final Set<FeedViewHolder<?>> attachedHolders = new ArraySet<>();

    /**
     * Only stored and returned here. The selection logic uses releaseListeners() instead.
     */
    private int selectedPosition;

    private RecyclerView recyclerView;

    public FeedAdapter(@NonNull FeedPlayerController pageController) {
        super(pageController.getContext());
        this.pageController = pageController;
    }

    /**
     * 修改达人关注状态，需要同步更新集合数据
     */
    @WithTryCatchRuntime
    public void changeFeedListFollowState(String uuid, int targetStatus) {
        // Every item whose uploader uuid matches gets the new status, so all videos by the same
        // creator update together. The current row changes only in the data and is not rebound.
        for (int i = 0; i < items.size(); i++) {
            FeedDto.FeedItem feedItem = items.get(i);
            if (TextUtils.equals(uuid, feedItem.uploadInfo.uuid)) {
                feedItem.uploadInfo.followStatus = targetStatus;
                if (i == pageController.releaseListeners()) {
                    //当前页不需要刷新
                    continue;
                }
                notifyItemChanged(i);
            }
        }
    }

    private void notifySelectedPage(int curPosition) {
        selectedPageChanged(curPosition);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FeedViewHolder holder) {
        try {
            holder.onViewDetachedFromWindow();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(@NonNull FeedViewHolder holder) {
        try {
            // The holder is removed before onRecycle, so it is dropped from the set even if
            // onRecycle throws.
            attachedHolders.remove(holder);
            holder.onRecycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        FeedDto.FeedItem item = getItem(position);
        if (item != null) {
            return item.displayType;
        }
        // -1 falls into the else branch of onCreateViewHolder and produces an unknown-item holder.
        return -1;
    }

    /**
     * Inserting at index 0 shifts every existing position. For example, prepending 3 items moves
     * the old row 0 to 3, and the range notification reports only those 3 new positions.
     */
    public void prependFeedItems(List<FeedDto.FeedItem> feedItems) {
        if (items == null || feedItems == null || feedItems.isEmpty()) {
            return;
        }
        items.addAll(0, feedItems);
        notifyItemRangeInserted(0, feedItems.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept so that selectedPageChanged can look up holders by adapter position. Nothing in
        // this class clears it.
        this.recyclerView = recyclerView;
    }

    public void selectedPageChanged(int curPosition) {
        try {
            if (recyclerView == null) {
                return;
            }

            PlayerLogger.logDebug("FeedAdapter", "selectedPageChanged, curPosition = " + curPosition);

            // If curPosition is not laid out, currentHolder is null: every tracked holder is then
            // deselected and none is selected.
            RecyclerView.ViewHolder currentHolder = recyclerView.findViewHolderForAdapterPosition(curPosition);
            for (FeedViewHolder<?> holder : attachedHolders) {
                if (holder != currentHolder) {
                    // 取消之前显示的选中状态
                    holder.onSelectedChanged(false);
                }
            }

            if (currentHolder instanceof FeedViewHolder) {
                // 将当前holder 置为选中
                ((FeedViewHolder<?>) currentHolder).onSelectedChanged(true);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public List<FeedDto.FeedItem> getFeedItems() {
        return items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedViewHolder<?> holder, int position) {
        FeedDto.FeedItem feedItem = getItem(position);
        // Positions with no item are left unbound.
        if (feedItem == null) {
            return;
        }

        Logger.debug("LoopSlideTag", "onBindViewHolder->tabKey：" + pageController.getPageId() + " || getItemCount:" + getItemCount() + ";position:" + position);
        Log.d("onRecycled", "onBindViewHolder：hash= " + holder.hashCode());
        holder.bind(feedItem, position);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedViewHolder<?> holder, int position, @NonNull List<Object> payloads) {
        // Only the bind of the controller's current position posts a selection pass, through
        // ThreadManager. The holder is registered in attachedHolders before the superclass handles
        // the bind.
        int curPosition = pageController.releaseListeners();
        if (curPosition == position) {
            // 如果当前position和curPosition 相同，则处理选中状态
            ThreadManager.post(() -> notifySelectedPage(curPosition));
        }
        attachedHolders.add(holder);
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void bindPayloads(@NonNull FeedViewHolder<?> holder, int position, @NonNull List<Object> payloads) {
        FeedDto.FeedItem feedItem = getItem(position);
        if (feedItem == null) {
            return;
        }

        // Each payload is applied to the same item on its own, in list order.
        for (Object payload : payloads) {
            holder.setFeedItem(feedItem, payload);
        }
    }

    @NonNull
    @Override
    public FeedViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The 1 here matches the displayType returned by getItemViewType.
        if (viewType == 1) {
            CnculShortVideoItemBinding binding = CnculShortVideoItemBinding.inflate(inflater, parent, false);
            ShortVideoViewHolder shortVideoViewHolder = new ShortVideoViewHolder(binding, pageController);
            Log.d("onRecycled", "onCreateViewHolder：hash= " + shortVideoViewHolder.hashCode());
            return shortVideoViewHolder;
        } else {
            CnculUnknownItemBinding binding = CnculUnknownItemBinding.inflate(inflater, parent, false);
            return new UnknownItemViewHolder(binding, pageController);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull FeedViewHolder holder) {
        try {
            holder.onViewAttachedToWindow();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
