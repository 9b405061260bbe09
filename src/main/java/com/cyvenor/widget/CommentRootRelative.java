/*
 * A relative layout that records the left, top and right system window insets and zeroes them
 * before passing the insets on to the base class, so only the bottom inset is applied. On API 20
 * and later both inset paths strip them; below API 20 the insets pass through unchanged. Both
 * overrides are final, so subclasses cannot change this.
 */
package com.cyvenor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

public class CommentRootRelative extends SkinnableRelativeLayout {


    /**
     * Slots 0 to 2 hold the left, top and right insets; slot 3 is never written and stays 0.
     */
    private int[] systemInsets = new int[4];

    public CommentRootRelative(Context context) {
        super(context);
    }

    public CommentRootRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRootRelative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        // Copies the three sides, then zeroes them in the caller's Rect itself, leaving the bottom
        // value in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            systemInsets[0] = insets.left;
            systemInsets[1] = insets.top;
            systemInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
            return super.fitSystemWindows(insets);
        }
        return super.fitSystemWindows(insets);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return insets;
        }
        systemInsets[0] = insets.getSystemWindowInsetLeft();
        systemInsets[1] = insets.getSystemWindowInsetTop();
        systemInsets[2] = insets.getSystemWindowInsetRight();
        // Builds a new insets object that keeps only the bottom system inset.
        insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }
}
