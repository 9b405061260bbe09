/*
 * Plain View that can claim horizontal scrollability through a flag. Views that check their
 * children, such as an enclosing ViewPager, then leave horizontal drags over it alone.
 */
package com.cyvenor.noah.viewlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ScrollHorizontalView extends View {

    private boolean scrollHorizontal = false;

    public ScrollHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollHorizontal() {
        return scrollHorizontal;
    }

    public void setIsScrollHorizontal(boolean scrollHorizontal) {
        this.scrollHorizontal = scrollHorizontal;
    }

    /**
     * With the flag off, the default View answer applies.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollHorizontal || super.canScrollHorizontally(direction);
    }
}
