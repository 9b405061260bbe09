/*
 * Horizontal episode strip: a FrameLayout holding an inflated layout whose RecyclerView scrolls
 * sideways. A touch listener records the swipe direction when a drag ends, and the next
 * scroll-state change uses it to tell an EdgeListener when the first or last item is visible in
 * that direction. setAdapter wraps item clicks so the clicked position is marked selected and
 * scrolled to before the outer ItemClickListener runs. Selection is kept both in the adapter and
 * on the visible view holders.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerVideoBean;

/**
 * 横向的选集view  目前只做横向view
 */
public class HorizonSelectView extends FrameLayout {

    private View selectionView;
    private RecyclerView recyclerView;
    private SelectionAdapter adapter;
    private EdgeListener viewListener;
    /**
     * swipingForward is true when the last drag moved the finger left, toward later items.
     * hasScrolled becomes true on any scroll-state change and is reset by setAdapter.
     */
    private boolean swipingForward, hasScrolled;
    /**
     * pendingScrollCheck ties one finished drag to one edge check. touchDragging marks that startX
     * has already been taken for the current gesture.
     */
    private boolean pendingScrollCheck = false, touchDragging = false;
    private ItemClickListener listener;
    /**
     * Both flags start true and gate the end and start checks.
     */
    private boolean endCheckAllowed = true;
    private boolean startCheckAllowed = true;
    private boolean itemEnabled = true;

    public HorizonSelectView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public HorizonSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HorizonSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        selectionView = LayoutInflater.from(getContext()).inflate(R.layout.layout_player_fullscreen_selection_view, this, false);
        recyclerView = selectionView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), RecyclerView.HORIZONTAL, false));
        //设置缓存的view数量
        recyclerView.setItemViewCacheSize(0);
        // Fixes the list height at 100dp, whatever the inflated layout says.
        recyclerView.getLayoutParams().height = ScreenUtil.dip2px(getContext(), 100);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hasScrolled = true;
                if (!pendingScrollCheck) {
                    return;
                }

                // Cleared at once so a later state change without a new drag does not report
                // again.
                pendingScrollCheck = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // End reached when swiping forward and the last adapter position is visible; with
                // 10 items, the last visible position must be 9.
                boolean endIsReached = endCheckAllowed && swipingForward &&
                        layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition();

                // Start reached when swiping back and position 0 is visible.
                boolean startIsReached = startCheckAllowed
                        && !swipingForward && layoutManager.findFirstVisibleItemPosition() == 0;

                // With no items, count minus 1 and findLastVisibleItemPosition are both -1, which
                // would look like the end; this guard stops that report.
                if (layoutManager.getItemCount() > 0) {
                    if (endIsReached || startIsReached) {
                        if (viewListener != null) {
                            viewListener.onEdgeReached(swipingForward);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            private float startX, endX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        // startX comes from the first MOVE of a gesture because DOWN is not
                        // handled.
                        if (!touchDragging) {
                            startX = event.getX();
                            touchDragging = true;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (touchDragging) {
                            endX = event.getX();
                            pendingScrollCheck = true;
                            touchDragging = false;

                            // A finger moving left (startX 300, endX 100) means forward. A tap
                            // with no MOVE is ignored because touchDragging stays false.
                            swipingForward = startX - endX > 0;
                        }
                        break;
                    }
                }
                // Returning false lets the RecyclerView handle the event and scroll as usual.
                return false;
            }
        });
        addView(selectionView);
    }

    /**
     * 将选集后的点击事件禁用
     * @param itemEnabled
     */
    public void setItemEnable(boolean itemEnabled){
        this.itemEnabled = itemEnabled;
    }

    public void setAdapter(SelectionAdapter adapter) {
        hasScrolled = false;
        this.adapter = adapter;
        // The adapter's click listener is replaced here, so outside callers must register through
        // setOnItemClickListener.
        this.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(SelectionViewHolder holder, PlayerVideoBean bean, int position) {
                // When items are disabled, selectItem returns early but the outer listener is
                // still called.
                selectItem(position, true);
                if (listener != null) {
                    listener.onItemClick(holder, bean, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 清除所有选中的状态
     */
    public void clearSelection() {
        if (adapter == null) {
            return;
        }

        // findViewHolderForPosition finds only holders that are laid out, so only those are
        // cleared here. Off-screen items rely on the adapter's selected position when they are
        // rebound.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SelectionViewHolder holder = (SelectionViewHolder) recyclerView.findViewHolderForPosition(i);
            if (holder != null) {
                holder.setSelected(false);
            }
        }
    }

    /**
     * 选中某个item  adapter notify
     * @param position  选择item的position
     * @param scrollTo  是否需要滑动到该处
     */
    public void selectItem(int position, boolean scrollTo) {
        // The guards run in order: negative position, disabled items, then a missing adapter. Any
        // of them skips both the selection and the scroll.
        if (position < 0) {
            return;
        }
        if (!itemEnabled){
            return;
        }
        if (adapter == null || recyclerView == null) {
            return;
        }
        // Clearing first keeps at most one visible holder marked as selected.
        clearSelection();
        adapter.setSelectedPosition(position);
        SelectionViewHolder holder = (SelectionViewHolder) recyclerView.findViewHolderForPosition(position);
        if (holder != null) {
            //设置为选中状态
            holder.setSelected(true);
        }

        if (scrollTo) {
            // Scrolls only as far as needed to bring the item into view.
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * 不设置item的状态  直接滑动至该item
     * @param position
     */
    public void scrollToItem(int position) {
        // Unlike selectItem, this works whether or not items are enabled and leaves the selection
        // unchanged.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void setOnViewListener(EdgeListener listener) {
        viewListener = listener;
    }

    public RecyclerView.Adapter getAdapter() {
        // Null until setAdapter is called.
        return adapter;
    }

    public boolean hasScrolled() {
        return hasScrolled;
    }

    public interface ItemClickListener {
        void onItemClick(SelectionViewHolder holder, PlayerVideoBean bean, int position);
    }

    /**
     * Told when the user picks an episode in a {@link PlayerSelectAdapter} list.
     */
    public interface SelectListener {
        void onItemSelected(PlayerItemViewHolder holder, PlayerVideoBean item, int position);
    }

    public interface EdgeListener {
        /**
         * toRight carries swipingForward, so true means the end of the list was reached.
         */
        void onEdgeReached(boolean toRight);
    }

}
