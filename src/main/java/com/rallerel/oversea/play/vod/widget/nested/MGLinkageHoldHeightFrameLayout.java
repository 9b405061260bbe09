/*
 * A FrameLayout subclass with skin support that only marks itself as a NestedLinkageLayout and
 * adds no behaviour of its own; each of its three constructors passes its arguments unchanged to
 * the superclass.
 */
package com.rallerel.oversea.play.vod.widget.nested;

import linkage.NestedLinkageLayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

public class MGLinkageHoldHeightFrameLayout extends SkinnableFrameLayout implements NestedLinkageLayout {


    public MGLinkageHoldHeightFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MGLinkageHoldHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MGLinkageHoldHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
