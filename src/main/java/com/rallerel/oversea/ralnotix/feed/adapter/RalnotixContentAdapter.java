package com.rallerel.oversea.ralnotix.feed.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.ralnotix.feed.entity.KeyValue;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;
import com.rallerel.oversea.ralnotix.utils.RalnotixKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed page's pager adapter: one page per feed item, the item's display type choosing its
 * holder (RalnotixBaseHolder.createHolder). The page's lifecycle and selection are handed on to
 * the holders, and the payload keys of RalnotixKeys to the holder's payload methods.
 */
public class RalnotixContentAdapter extends RecyclerView.Adapter<RalnotixBaseHolder> {

    public final Context context;
    public final List<RalnotixFeedItem.FeedItem> items;
    public final FeedPlaybackHost host;
    public RecyclerView recyclerView;
    /**
     * The page set selected by setSelectedPosition, -1 before any.
     */
    public int selectedPosition = -1;
    /**
     * Every holder this adapter created: lifecycle calls reach each of them.
     */
    public final List<RalnotixBaseHolder> holders = new ArrayList<>();

    public RalnotixContentAdapter(Context context, List<RalnotixFeedItem.FeedItem> items, FeedPlaybackHost host) {
        this.context = context;
        this.items = items;
        this.host = host;
    }

    public List<RalnotixFeedItem.FeedItem> getItems() {
        return items;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The holder bound at a position, or null when that page has no view now.
     */
    public RalnotixBaseHolder getHolder(int position) {
        if (recyclerView == null) {
            return null;
        }
        return (RalnotixBaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Follows an upward drag over the page's card (move in px, negative upward): the card, which
     * waits at the bottom edge until shown (RalnotixBaseHolder.handleCardViewUI), rises with the
     * finger, no higher than its shown place.
     */
    public void showCardView(int position, int move) {
        RalnotixBaseHolder holder = getHolder(position);
        if (holder == null || holder.cardContainer == null || position >= items.size() || items.get(position).cardHasShow) {
            return;
        }
        boolean isPort = holder.parentFragment == null || holder.parentFragment.isPlaybackActive();
        int screenHeight = CouponScrollUtils.getScreenHeight(isPort);
        int shownTop = screenHeight - CouponController.getTotalCouponHeight() - CouponController.marginPx;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.cardContainer.getLayoutParams();
        params.topMargin = Math.max(shownTop, screenHeight + move);
        holder.cardContainer.setLayoutParams(params);
    }

    /**
     * The card drag ended: the card counts as shown and its holder settles it at its shown place.
     */
    public void moveEnd(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.get(position).cardHasShow = true;
        notifyItemChanged(position, RalnotixKeys.PAY_LOAD_REFRESH_CARD);
    }

    /**
     * A refresh replaces the items, otherwise they are appended; needRefreshLastData rebinds the
     * item that was last before them.
     */
    public void setItems(List<RalnotixFeedItem.FeedItem> newItems, boolean refresh, boolean needRefreshLastData) {
        if (refresh) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
        if (needRefreshLastData && start > 0) {
            notifyItemChanged(start - 1);
        }
    }

    /**
     * A batch of the clip pages: a forward load goes after the items, a backward load before them.
     */
    public void setVideoItems(List<RalnotixFeedItem.FeedItem> newItems, boolean loadNext) {
        if (loadNext) {
            setItems(newItems, false, false);
            return;
        }
        items.addAll(0, newItems);
        notifyItemRangeInserted(0, newItems.size());
    }

    /**
     * The page at the position becomes the selected one, the one selected before it is unselected.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            detachedFromWindow(selectedPosition);
        }
        selectedPosition = position;
        attachedToWindow(position);
    }

    /**
     * The pages after the inserted one learn their new position.
     */
    public void insertItem(RalnotixFeedItem.FeedItem feedItem, int index) {
        items.add(index, feedItem);
        notifyItemInserted(index);
        notifyItemRangeChanged(index + 1, items.size() - index - 1, RalnotixKeys.PAY_LOAD_INSERT_DATA_CHANGE_POSITION);
    }

    /**
     * The page at the position becomes the selected one.
     */
    public void attachedToWindow(int position) {
        RalnotixBaseHolder holder = getHolder(position);
        if (holder != null) {
            holder.onHolderSelected(position);
        }
    }

    public void detachedFromWindow(int position) {
        RalnotixBaseHolder holder = getHolder(position);
        if (holder != null) {
            holder.onHolderUnselected(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getDisplayType();
    }

    @NonNull
    @Override
    public RalnotixBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RalnotixBaseHolder holder = RalnotixBaseHolder.createHolder(context, parent, viewType, host);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RalnotixBaseHolder holder, int position) {
        try {
            holder.bindData(position, items.get(position));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RalnotixBaseHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        RalnotixFeedItem.FeedItem data = items.get(position);
        try {
            for (Object payload : payloads) {
                if (payload instanceof KeyValue) {
                    KeyValue keyValue = (KeyValue) payload;
                    if (RalnotixKeys.PAY_LOAD_SHOW_CORNU_GUIDE.equals(keyValue.key)) {
                        holder.addBottomGuide((View) keyValue.value);
                    } else if (RalnotixKeys.PAY_LOAD_REMOVE_CORNU_GUIDE.equals(keyValue.key)) {
                        holder.removeBottomGuide();
                    }
                } else if (RalnotixKeys.PAY_LOAD_REFRESH_CARD.equals(payload)) {
                    holder.payloadCardData(data);
                } else if (RalnotixKeys.PAY_LOAD_FOLD_DEVICE_CHANGE.equals(payload)) {
                    holder.payloadFoldDeviceState(data);
                } else if (RalnotixKeys.PAY_LOAD_INSERT_DATA_CHANGE_POSITION.equals(payload)) {
                    holder.payloadPositionChange(position, data);
                } else if (RalnotixKeys.PAY_LOAD_UPDATE_CURRENT_SHARE_TRIGGER.equals(payload)) {
                    holder.payShareTriggerChange();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RalnotixBaseHolder holder) {
        try {
            holder.onViewAttachedToWindow();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RalnotixBaseHolder holder) {
        try {
            holder.onViewDetachedFromWindow();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RalnotixBaseHolder holder) {
        try {
            holder.recycle();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        try {
            for (RalnotixBaseHolder holder : holders) {
                holder.onSaveInstanceState(outState);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void lifeCycleOnStart() {
        try {
            for (RalnotixBaseHolder holder : holders) {
                holder.lifeCycleOnStart();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void lifeCycleOnResume() {
        try {
            for (RalnotixBaseHolder holder : holders) {
                holder.lifeCycleOnResume();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void lifeCycleOnPause() {
        try {
            for (RalnotixBaseHolder holder : holders) {
                holder.lifeCycleOnPause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void lifeCycleOnStop() {
        try {
            for (RalnotixBaseHolder holder : holders) {
                holder.lifeCycleOnStop();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void lifeCycleOnDestroy() {
        try {
            for (RalnotixBaseHolder holder : holders) {
                holder.lifeCycleOnDestroy();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        holders.clear();
    }

    /**
     * The holders' woven methods declare Throwable; the adapter's overrides declare none, so what
     * they throw passes on unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
