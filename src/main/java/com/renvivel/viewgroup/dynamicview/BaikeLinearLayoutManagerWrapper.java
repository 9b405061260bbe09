/*
 * A linear layout manager whose vertical scrolling can be turned off. canScrollVertically returns
 * the scrollable flag, which starts true and is changed only through setScrollable.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;


public class BaikeLinearLayoutManagerWrapper extends MgmiLinearLayoutManager {
    public boolean scrollable = true;

    public BaikeLinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public BaikeLinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public BaikeLinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically() {
        // When false, RecyclerView sees no vertical scrolling, so user drags and flings do not
        // move the list.
        return scrollable;
    }
}
