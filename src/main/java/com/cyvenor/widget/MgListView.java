/*
 * A ListView that forwards each onScrollChanged call to one optional listener after the superclass
 * has handled it. It passes the view itself along with the new and previous scroll offsets.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可监听滚动变化的listview
 */

public class MgListView extends ListView {

    public MgListView(Context context) {
        super(context);
    }

    public MgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds a single listener; setting another replaces it, and null stops notifications.
     */
    private OnScrollViewListener scrollListener = null;

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes this view so one listener can serve several lists, followed by the new
            // offsets (l, t) and the old ones (oldl, oldt).
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollViewListener {
        void onScrolled(MgListView view, int l, int t, int oldl, int oldt);
    }

}
