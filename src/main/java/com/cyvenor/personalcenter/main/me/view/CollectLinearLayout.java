/*
 * A LinearLayout that turns changes in its window's visibility into a boolean callback: true when
 * the window becomes VISIBLE, false for INVISIBLE or GONE, and only when the new value differs
 * from the last one it saw.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CollectLinearLayout extends LinearLayout {

    private VisibilityListener visibilityListener;
    /**
     * Starts at 0, the value of View.VISIBLE, so a first window report of VISIBLE does not call
     * the listener; only a first INVISIBLE or GONE does.
     */
    private int lastVisibility = 0;

    public CollectLinearLayout(Context context) {
        super(context);
    }

    public CollectLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setVisibilityChangedChangedListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibilityListener != null) {
            switch (visibility) {
                case View.VISIBLE:
                    if (lastVisibility != visibility) {
                        visibilityListener.onVisibilityChanged(true);
                    }

                    break;
                case View.INVISIBLE:
                case View.GONE:
                    // INVISIBLE and GONE are compared as distinct values, so moving from one to
                    // the other reports false a second time.
                    if (lastVisibility != visibility) {
                        visibilityListener.onVisibilityChanged(false);
                    }
                    break;
            }
        }

        // Updated even when no listener is set, so a listener added later compares against the
        // real last state.
        lastVisibility = visibility;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }
}
