/*
 * Tells a listener when this layout's window becomes visible or hidden, firing only when the
 * visibility value differs from the last one seen.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

public class MGLinearLayout extends SkinnableLinearLayout {

    /**
     * Starts as GONE, so the first VISIBLE window state reports true and an initial GONE reports
     * nothing.
     */
    public int lastVisibility = GONE;

    public interface VisibilityChangedListener {
        void onVisibilityChanged(boolean visibility);
    }

    public VisibilityChangedListener visibilityListener;

    public MGLinearLayout(Context context) {
        super(context);
    }

    public MGLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // INVISIBLE and GONE both report false, so a change from INVISIBLE to GONE reports
                // false a second time.
                case GONE:
                    if (lastVisibility != visibility) {
                        visibilityListener.onVisibilityChanged(false);
                    }
                    break;
            }
        }

        // Updated even with no listener set, so a listener added later only hears changes from the
        // current state.
        lastVisibility = visibility;
    }

    public void setVisibilityChangedChangedListener(VisibilityChangedListener visibilityChangedChangedListener){
        this.visibilityListener = visibilityChangedChangedListener;
    }

}
