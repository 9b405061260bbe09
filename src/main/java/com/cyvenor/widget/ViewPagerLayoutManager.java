/*
 * LinearLayoutManager that snaps scrolling to one page at a time with a PagerSnapHelper and
 * reports page events to a StateListener. Each scroll records the last dx or dy in scrollOffset.
 * When a child leaves the window, onModeChanged reports the sign of that offset together with the
 * child's position. When scrolling settles, onStateChanged reports the snapped position and
 * whether it is the last one, and onReady fires after every completed layout.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private static final String TAG = "ViewPagerLayoutManager";

    private PagerSnapHelper snapHelper;
    private RecyclerView recyclerView;
    private StateListener pageListener;
    private int scrollOffset;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is attached here because a RecyclerView exists only at this point.
        // Removing the listener before adding it keeps a repeated attach from registering it
        // twice.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.removeOnChildAttachStateChangeListener(attachStateListener);
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A non-negative last offset gives true and a negative one gives false, paired with
            // the detached child's adapter position.
            if (scrollOffset >= 0) {
                if (pageListener != null) {
                    pageListener.onModeChanged(true, getPosition(view));
                }
            } else {
                //scrollOffset < 0
                if (pageListener != null) {
                    pageListener.onModeChanged(false, getPosition(view));
                }
            }
        }
    };


    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    // Any exception while finding the snapped view or its position is printed, and
                    // no callback is made. With 10 items, settling on position 9 passes true as
                    // the second argument.
                    int position = getPosition(snapHelper.findSnapView(this));
                    if (pageListener != null) {
                        pageListener.onStateChanged(position, position == getItemCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Called after each layout pass, not only the first, so the listener can receive onReady
        // repeatedly.
        if (pageListener != null) {
            pageListener.onReady();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is stored before scrolling so the detach callback, which can run during this
        // scroll, sees its direction.
        this.scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setPageListener(StateListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException during layout is printed, and that layout pass ends without
        // rethrowing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

}
