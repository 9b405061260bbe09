/*
 * Feeds a RecyclerView from a list of ItemData, where each item carries a view type and a payload.
 * getItemViewType reads the type from the item, onCreateViewHolder picks a layout and holder for
 * that type, and onBindViewHolder passes the item to the holder's bind. Normal and highlight rows
 * show a String payload. Countdown rows take a DeadlineInfo and run a CountDownTimer that rewrites
 * their text every second; the timer is cancelled when the row is rebound or recycled. setList
 * only stores the list reference and does not notify the RecyclerView of any change.
 */
package com.mirevio.vip.placement.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.text.style.TextStyleUtil;
import deadline.DeadlineInfo;
import vipplace.R;

import java.util.List;

public class PlacementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row model: type selects the holder in onCreateViewHolder; data is a String for normal and
     * highlight rows and a DeadlineInfo for countdown rows.
     */
    public static class ItemData {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_HIGHLIGHT = 1;
        public static final int TYPE_COUNTDOWN = 2;

        public int type;
        public Object data;

        public ItemData(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * May be null, in which case getItemCount reports 0 and getItem returns null.
     */
    public List<ItemData> items;

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final ItemData item = getItem(position);
        // A missing item yields -1, which matches no TYPE_ constant, so onCreateViewHolder gives
        // it an EmptyViewHolder.
        return item==null?-1:item.type;
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing; for example, position 5 on a
     * 3-item list gives null.
     */
    public ItemData getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Failures while binding are printed and swallowed so one bad row does not break the list;
        // for example, a null item makes TextViewHolder.bind throw on itemData.data.
        try {
            ItemData itemData = getItem(position);
            // HighlightViewHolder and CountdownViewHolder extend TextViewHolder, so this one check
            // reaches each of their bind methods; EmptyViewHolder is never bound.
            if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).bind(itemData);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        if (viewType == ItemData.TYPE_NORMAL) {
            View view = inflater.inflate(R.layout.vipplace_item_nor_text, parent, false);
            holder = new TextViewHolder(view);
        } else if (viewType == ItemData.TYPE_HIGHLIGHT) {
            View view = inflater.inflate(R.layout.vipplace_item_highlight_text, parent, false);
            holder = new HighlightViewHolder(view);
        } else if (viewType == ItemData.TYPE_COUNTDOWN) {
            // Countdown rows reuse the highlight layout and differ only in the holder class.
            View view = inflater.inflate(R.layout.vipplace_item_highlight_text, parent, false);
            holder = new CountdownViewHolder(view);
        } else {
            // Any other type, including -1, gets a bare View that EmptyViewHolder shrinks to one
            // pixel.
            View view = new View(ctx);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Stops the row's timer so a recycled holder does not keep ticking and writing an old
        // deadline into its text.
        if (holder instanceof CountdownViewHolder) {
            ((CountdownViewHolder) holder).cancelTimer();
        }
    }

    public void setList(List<ItemData> list) {
        this.items = list;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            // 1x1 layout params keep unknown rows practically invisible while they still occupy a
            // position.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(1, 1);
            itemView.setLayoutParams(lp);
        }

    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            // textView stays null when the inflated root is not a TextView, and bind then does
            // nothing.
            if (itemView instanceof TextView) {
                this.textView = (TextView) itemView;
            }
        }

        public void bind(ItemData itemData) {
            // Non-String payloads are ignored, so the view keeps whatever text it had before.
            if (this.textView != null && itemData.data instanceof String) {
                this.textView.setText((String) itemData.data);
            }
        }

    }

    public static class HighlightViewHolder extends TextViewHolder {

        public HighlightViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public static class CountdownViewHolder extends TextViewHolder {

        /**
         * Timer of the current binding, replaced on each bind and cancelled on recycle.
         */
        public CountDownTimer timer;

        public CountdownViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void cancelTimer() {
            try {
                if (timer != null) {
                    timer.cancel();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Text is built as before + formatted remaining duration + after, with the duration
         * formatted by TextStyleUtil.formatDuration.
         */
        public final void showRemaining(DeadlineInfo deadlineInfo, long mills) {
            try {
                this.textView.setText(String.format("%s%s%s",
                        deadlineInfo.getBefore(),
                        TextStyleUtil.formatDuration(mills),
                        deadlineInfo.getAfter()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(ItemData itemData) {
            try {
                // Cancel first, because a holder rebound to a new row would otherwise run two
                // timers that write to the same TextView.
                cancelTimer();

                final DeadlineInfo deadlineInfo = (DeadlineInfo) itemData.data;
                // milliseconds
                final long systemUtc = System.currentTimeMillis();
                // Time left against the wall clock; for example, a deadline 90,500 ms after now
                // gives mills = 90500.
                final long mills = deadlineInfo.getDeadline()-systemUtc;
                // Less than one second left, including deadlines already past, shows zero once and
                // starts no timer.
                if (mills < 1000) {
                    showRemaining(deadlineInfo, 0);
                    return;
                }

                // Counts down from mills in 1000 ms steps; onTick receives the time remaining, and
                // onFinish forces a final zero display.
                this.timer = new CountDownTimer(mills, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        updateRemaining(CountdownViewHolder.this,
                                deadlineInfo,
                                millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        updateRemaining(CountdownViewHolder.this,
                                deadlineInfo,
                                0);
                    }
                };
                timer.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Static bridge that the anonymous timer uses to reach showRemaining on its enclosing
         * holder.
         */
        public static void updateRemaining(CountdownViewHolder holder,
                                           DeadlineInfo deadlineInfo,
                                           long mills) {
            holder.showRemaining(deadlineInfo, mills);
        }
    }

}
