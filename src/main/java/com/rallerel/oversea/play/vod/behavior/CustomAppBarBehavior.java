/*
 * Extends the stock AppBarLayout behavior with a dragEnabled flag that callers can set and read.
 */
package com.rallerel.oversea.play.vod.behavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarBehavior extends AppBarLayout.Behavior {
    public boolean dragEnabled;

    public boolean getDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public CustomAppBarBehavior() {
        super();
    }

    /**
     * This two-argument constructor lets the behavior be created from layout XML attributes.
     */
    public CustomAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
