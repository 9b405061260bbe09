/*
 * Keeps one playable item running as the list scrolls, looking only at the first two attached
 * children. The first child counts as current until it has slid further above the top edge than
 * its holder's getMaxScrollDistance, or its full height for non-play holders; after that the
 * second child takes over. A scroll listener stops items while the list moves. It starts the
 * chosen item when the list rests, or the last item once the list reaches the bottom. Public
 * methods let the owner drive the same holders from lifecycle and back-key events.
 */
package com.cyvenor.noah.viewlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;

/**
 * FollowControlPlayRecyclerView will make its item stop play while it is out of control.
 * And Play the first visible item when scroll stopping.
 */
public class FollowControlPlayRecyclerView extends LoadMoreRecycleView {

    /**
     * Optional Fragment whose visibility gates automatic starts; while it is null, starts are
     * always allowed.
     */
    private Fragment host;

    public void setHost(Fragment host) {
        this.host = host;
    }

    //this method will control the host and make sure that controlView will pause with host, and start with host
    private boolean isHostVisible() {
        return (host == null || host.isVisible());
    }

    public FollowControlPlayRecyclerView(Context context) {
        super(context);
        addOnScrollListener(new PlayScrollListener());
    }

    public FollowControlPlayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new PlayScrollListener());
    }

    /**
     * Give the current play item the chance to handle button back.
     * @return true if the back handling was done.
     */
    public boolean onBack() {
        return handleBack();
    }

    private boolean handleBack() {
        View view0 = getChildAt(0);
        if (view0 != null) {
            // With a max scroll distance of 300 and a top of -200, -200 >= -300, so the first
            // child handles back. At a top of -350 the second child handles it.
            if (view0.getTop() >= getScrollOffset(view0)) {
                return backFromView(view0);
            } else {
                View view1 = getChildAt(1);
                if (view1 != null) {
                    return backFromView(view1);
                }
            }
        }
        return false;
    }

    private boolean backFromView(View view) {
        return backFromHolder(findContainingViewHolder(view));
    }

    private boolean backFromHolder(ViewHolder holder) {
        // A null or non-play holder reports that back was not handled.
        return (holder instanceof PlayHolder) && ((PlayHolder)holder).onBack();
    }

    /**
     * Both of the first two children are stopped without the offset test, so whichever one is
     * playing ends up stopped.
     */
    public void stopVisibleItems() {
        View view0 = getChildAt(0);
        if (view0 != null) {
            stopPlayView(view0);
        }
        View view1 = getChildAt(1);
        if (view1 != null) {
            stopPlayView(view1);
        }
    }

    public void pauseVisibleItems() {
        View view0 = getChildAt(0);
        if (view0 != null) {
            pausePlayView(view0);
        }
        View view1 = getChildAt(1);
        if (view1 != null) {
            pausePlayView(view1);
        }
    }

    /**
     * This starts only the child chosen by the offset test, and it does not consult the host's
     * visibility.
     */
    public void startVisibleItems() {
        View view0 = getChildAt(0);
        if (view0 != null) {
            if (view0.getTop() >= getScrollOffset(view0)) {
                startPlayView(view0);
            } else {
                View view1 = getChildAt(1);
                if (view1 != null) {
                    startPlayView(view1);
                }
            }
        }
    }

    public void resumeVisibleItems() {
        View view0 = getChildAt(0);
        if (view0 != null) {
            if (view0.getTop() >= getScrollOffset(view0)) {
                resumePlayView(view0);
            } else {
                View view1 = getChildAt(1);
                if (view1 != null) {
                    resumePlayView(view1);
                }
            }
        }
    }

    /**
     * This acts only if the item at this adapter position currently has a bound PlayHolder;
     * otherwise it does nothing.
     */
    public void releasePlayerAt(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder instanceof PlayHolder) {
            ((PlayHolder) holder).releasePlayer();
        }
    }

    public void stopPlayAt(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder instanceof PlayHolder) {
            ((PlayHolder) holder).stopPlayByScroll();
        }
    }

    private class PlayScrollListener extends RecyclerView.OnScrollListener {
        /**
         * True from any non-idle state until the next idle one; while it is set, dispatchPlay only
         * stops items.
         */
        private boolean scrolling;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            String str = newState == RecyclerView.SCROLL_STATE_IDLE ? "IDLE" : newState == RecyclerView.SCROLL_STATE_DRAGGING ? "DRAGGING" : "SETTLING";
            Logger2.d(str);
            scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            // When motion ends, a list that cannot scroll further down plays its last item.
            // Otherwise the usual first-or-second choice runs with scrolling now false, so a start
            // can happen.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!recyclerView.canScrollVertically(1)) {    //到了底
                    autoPlayLastItem((LinearLayoutManager) getLayoutManager());
                } else {
                    dispatchPlay(recyclerView, false);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scroll steps mostly just stop the item leaving the slot. Starts happen here only if
            // onScrolled fires while idle.
            dispatchPlay(recyclerView, true);
        }

        /**
         * fromScrolled lets a scroll step that hits the bottom switch straight to the last item.
         * The idle path has already handled the bottom before calling here.
         */
        private void dispatchPlay(RecyclerView recyclerView, boolean fromScrolled) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                if (fromScrolled && !recyclerView.canScrollVertically(1)) {    //滑动时如果滑到了底部，则直接播放最后个item
                    autoPlayLastItem((LinearLayoutManager) layoutManager);
                    return;
                }
                View itemView0 = getChildAt(0);
                View itemView1 = getChildAt(1);
                if (itemView0 != null) {
                    // The first child stays current while its top is no more than its allowed
                    // distance above the top edge. The other child is stopped so that only one
                    // plays.
                    if (itemView0.getTop() >= getScrollOffset(itemView0)) {
                        if (!scrolling && isHostVisible()) {
                            startPlayView(itemView0);
                        }
                        if (itemView1 != null) {
                            stopPlayView(itemView1);
                        }
                    } else {
                        stopPlayView(itemView0);
                        if (itemView1 != null && !scrolling && isHostVisible()) {
                            startPlayView(itemView1);
                        }
                    }
                }
            }

        }
    }

    /**
     * The listener drives the ByScroll pair, the pause and resume methods drive pausePlay and
     * onResume, and back handling and releasePlayerAt use onBack and releasePlayer.
     */
    public abstract static class PlayHolder extends ViewHolder {
        public PlayHolder(View itemView) {
            super(itemView);
        }

        public abstract int getMaxScrollDistance();

        public abstract void startPlayByScroll();

        public abstract void stopPlayByScroll();

        public abstract void pausePlay();

        public abstract void onResume();

        public abstract boolean onBack();

        public abstract void releasePlayer();
    }

    //停止滚动时如果recyclerView没法滚动，则播放到底部的item
    private void autoPlayLastItem(LinearLayoutManager layoutManager) {
        final int lastShowItem = layoutManager.findLastVisibleItemPosition();
        // This acts only once the adapter's final item is visible; with 10 items, position 9 must
        // be on screen. The item before it is stopped even while the host is hidden.
        if (getAdapter() != null && lastShowItem >= getAdapter().getItemCount() - 1) {
            ViewHolder holder = findViewHolderForAdapterPosition(lastShowItem);
            if (isHostVisible()) {
                startPlayHolder(holder);
            }
            holder = findViewHolderForAdapterPosition(lastShowItem - 1);
            stopPlayHolder(holder);
        }
    }

    private float getScrollOffset(View itemView) {
        ViewHolder holder = findContainingViewHolder(itemView);
        // The value is negative so it compares directly with a child's top, which goes negative as
        // the child slides above the top edge.
        return (holder instanceof PlayHolder) ? -((PlayHolder) holder).getMaxScrollDistance() : -itemView.getHeight();
    }

    private void startPlayView(View itemView) {
        ViewHolder holder = findContainingViewHolder(itemView);
        startPlayHolder(holder);
    }

    private void stopPlayView(View itemView) {
        ViewHolder holder = findContainingViewHolder(itemView);
        stopPlayHolder(holder);
    }

    private void pausePlayView(View itemView) {
        ViewHolder holder = findContainingViewHolder(itemView);
        pausePlayHolder(holder);
    }

    private void startPlayHolder(ViewHolder holder) {
        if (holder instanceof PlayHolder) {
            ((PlayHolder) holder).startPlayByScroll();
        }
    }

    private void stopPlayHolder(ViewHolder holder) {
        if (holder instanceof PlayHolder) {
            ((PlayHolder) holder).stopPlayByScroll();
        }
    }

    private void pausePlayHolder(ViewHolder holder) {
        if (holder instanceof PlayHolder) {
            ((PlayHolder)holder).pausePlay();
        }
    }

    private void resumePlayView(View itemView) {
        ViewHolder holder = findContainingViewHolder(itemView);
        resumePlayHolder(holder);
    }

    private void resumePlayHolder(ViewHolder holder) {
        if (holder instanceof PlayHolder) {
            ((PlayHolder) holder).onResume();
        }
    }
}
