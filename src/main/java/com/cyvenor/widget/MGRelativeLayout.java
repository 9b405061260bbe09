/*
 * Tells a listener when this layout's window becomes visible or hidden, firing only when the
 * visibility differs from the previous value.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

public class MGRelativeLayout extends SkinnableRelativeLayout {

    /**
     * Starts at GONE, so the first VISIBLE window state fires true while an initial GONE or
     * INVISIBLE reports nothing new only for GONE.
     */
    public int lastVisibility = GONE;

    public interface VisibilityChangedListener {
        void onVisibilityChanged(boolean visibility);
    }

    public VisibilityChangedListener visibilityListener;

    public MGRelativeLayout(Context context) {
        super(context);
    }

    public MGRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);

        if (visibilityListener != null) {
            switch (visibility) {
                case VISIBLE:
                    if (lastVisibility != visibility) {
                        visibilityListener.onVisibilityChanged(true);
                    }
                    break;
                case INVISIBLE:
                // Both hidden states map to false, so going from INVISIBLE to GONE reports false
                // again.
                case GONE:
                    if (lastVisibility != visibility) {
                        visibilityListener.onVisibilityChanged(false);
                    }
                    break;
            }
        }

        // Recorded whether or not a listener is set, so a listener attached later is compared
        // against the current state.
        lastVisibility = visibility;
    }

    public void setVisibilityChangedChangedListener(VisibilityChangedListener visibilityChangedChangedListener){
        this.visibilityListener = visibilityChangedChangedListener;
    }

}
