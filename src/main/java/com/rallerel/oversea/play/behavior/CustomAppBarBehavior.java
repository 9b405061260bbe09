package com.rallerel.oversea.play.behavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarBehavior extends AppBarLayout.Behavior {

    public CustomAppBarBehavior() {
    }

    /**
     * This constructor is the one used when the behavior is declared in layout XML.
     */
    public CustomAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to false until setScrollEnabled is called.
     */
    public boolean mScrollEnabled;

    public boolean getScrollEnabled() {
        return mScrollEnabled;
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }
}
