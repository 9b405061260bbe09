/*
 * Backs a VoiceCommentRecyclerView with VoiceInfo rows and tracks the one expanded row whose voice
 * plays. Taps arrive through onItemSelected and automatic moves through advanceToNext. Both stop
 * the previous row, then decide whether to change the list's height level, scroll it by 44dp rows
 * and which row plays. The recycler view links itself through attachRecyclerView when the adapter
 * is set. After detach that link is null, and the scrolling, expanding and stopping methods do
 * nothing.
 */
package com.cyvenor.noah.compc_play.ui.voiceView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.noah.compc_play.R;
import com.cyvenor.noah.datalib.media.VoiceInfo;
import com.cyvenor.noah.pro_framework.service.result.ResultFactory;
import com.cyvenor.noah.toolslib.DisplayUtils;
import com.cyvenor.noah.viewlib.adapter.HeaderRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoiceCommentAdapter extends HeaderRecyclerAdapter {
    private VoiceCommentRecyclerView recyclerView;
    private int expandedPosition = -1;
    private List<VoiceInfo> items = new ArrayList<>();
    private Context context;


    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VoiceCommentViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    public VoiceCommentAdapter(Context activity) {
        this.context = activity;
    }

    /**
     * start is the total count before adding, so the notified range follows every existing row;
     * items.size() here is the parameter's, the number just added.
     */
    public void addItems(List<VoiceInfo> items) {
        int start = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * An index equal to the size appends, a larger one is ignored, and the whole list is rebound.
     */
    public void insertItem(int index, VoiceInfo item) {
        if (index <= items.size()) {
            items.add(index, item);
            notifyDataSetChanged();
        }
    }

    void attachRecyclerView(VoiceCommentRecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("VoiceCommentRecyclerView can not be null");
        }
        this.recyclerView = recyclerView;
    }

    protected VoiceCommentViewHolder inflateHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_noah_voice_comment, parent, false);
        return new VoiceCommentViewHolder(itemView, this, context);
    }

    protected void bindHolder(VoiceCommentViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }


    @Override
    protected int getContentCount() {
        return items.size();
    }

    public void detach() {
        clearHighlight();
        recyclerView = null;
    }

    void onItemSelected(VoiceCommentViewHolder.ItemPosition itemPosition) {
        if (recyclerView == null) {
            return;
        }
        ScrollSpeedManager layoutManager = (ScrollSpeedManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();

            int adapterPosition = itemPosition.adapterPosition;
            int voicePosition = itemPosition.voicePosition;

            // Stops playback of the previously expanded row before the tapped one is recorded.
            clearHighlight();
            expandedPosition = adapterPosition;

            // At the top of the list, tapping the first row grows a small or hidden list one level
            // when there are at least two rows, or shrinks a medium or large one. Tapping the last
            // visible row jumps to large when at least three rows exist, or scrolls forward once
            // already large. Lower down, tapping the first or last visible row scrolls backward or
            // forward. Other rows change nothing.
            if (first == 0) {
                if (adapterPosition == first) {
                    if (recyclerView.isBelowMedium()) {
                        if (getContentCount() > 1) {
                            recyclerView.raiseLevel();
                        }
                    } else {
                        recyclerView.lowerLevel();
                    }
                } else if (adapterPosition == last) {
                    if (!recyclerView.isLargeLevel()) {
                        if (getContentCount() > 2) {
                            recyclerView.setLevelLarge();
                        }
                    } else {
                        scrollForward(first, last);
                    }
                }
            } else {
                if (adapterPosition == first) {
                    scrollBackward(first, last);
                } else if (adapterPosition == last) {
                    scrollForward(first, last);
                }
            }
            // Posted for every handled tap, including taps that changed nothing.
            EventBus.getDefault().post(ResultFactory.of(1048, null));
        }
    }

    private void clearHighlight() {
        if (expandedPosition > -1) {
            stopItemPlayback(expandedPosition);
            expandedPosition = -1;
        }
    }

    /**
     * Offsets step in 44dp, one per row. Example: first 2 and last 4 show three rows, so row 5 is
     * placed 132dp down and slides to 88dp, moving the list up one row. Nothing happens once the
     * last content row is visible.
     */
    private void scrollForward(int first, int last) {
        if (recyclerView == null) {
            return;
        }
        if (last < getContentCount() - 1) {
            recyclerView.startScrollTo(last + 1,
                    DisplayUtils.dipToPx(context, 44.0F) * (last - first + 1),
                    DisplayUtils.dipToPx(context, 44.0F) * (last - first));
        }
    }

    private void scrollBackward(int first, int last) {

        if (recyclerView == null) {
            return;
        }
        // Example: first 2 and last 4 move row 5 from 132dp to 176dp, shifting the rows down one.
        // When the last row is visible, row first - 1 is placed at 44dp and slides to the top.
        if (last < getContentCount() - 1) {
            recyclerView.startScrollTo(last + 1,
                    DisplayUtils.dipToPx(context, 44.0F) * (last - first + 1),
                    DisplayUtils.dipToPx(context, 44.0F) * (last - first + 2));
        } else {
            recyclerView.startScrollTo(first - 1,
                    DisplayUtils.dipToPx(context, 44.0F),
                    0);
        }
    }

    void advanceToNext(int next, int position) {
        if (recyclerView == null) {
            return;
        }
        ScrollSpeedManager layoutManager = (ScrollSpeedManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // The last row or anything past it ends auto-advance with code 1047, and nothing is
            // expanded.
            if (next >= getContentCount() - 1) {
                EventBus.getDefault().post(ResultFactory.of(1047, null));
                return;
            }

            // A medium list with three or more rows grows to large and the next row plays at once.
            // A smaller list jumps to large, or up one level with only two rows, and plays after
            // 200 ms, matching the height animation. Otherwise the next row plays and the list
            // scrolls forward.
            if (recyclerView.isMediumLevel() && (getContentCount() > 2)) {
                recyclerView.raiseLevel();
                expandItem(position + 1);
            } else if (recyclerView.isBelowMedium() && (getContentCount() > 1)) {
                if (getContentCount() > 2) {
                    recyclerView.setLevelLarge();
                } else {
                    recyclerView.raiseLevel();
                }
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        expandItem(position + 1);
                    }
                }, 200);
            } else {
                expandItem(position + 1);
                scrollForward(first, last);
            }
        }
    }

    /**
     * 停止播放
     */
    private void stopItemPlayback(int pos) {
        VoiceCommentViewHolder holder = findHolder(pos);
        if (holder != null) {
            holder.stopPlayback();
        }
    }

    /**
     * When the row is not laid out, nothing plays and expandedPosition stays unchanged.
     */
    private void expandItem(int position) {
        VoiceCommentViewHolder holder = findHolder(position);
        if (holder != null) {
            expandedPosition = position;
            holder.playVoice(1);
        }
    }

    /**
     * Null when detached, when no holder is laid out at that position, or when the holder is not a
     * VoiceCommentViewHolder.
     */
    private VoiceCommentViewHolder findHolder(int position) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof VoiceCommentViewHolder) {
            return (VoiceCommentViewHolder) holder;
        }
        return null;
    }


    public boolean hasNoItems() {
        return items.isEmpty();
    }

    /**
     * Unlike clearHighlight, forgets the expanded row without stopping its playback.
     */
    void resetExpanded() {
        expandedPosition = -1;
    }


    public void collapseAll() {
        clearHighlight();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
