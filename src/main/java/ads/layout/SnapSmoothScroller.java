/*
 * RecyclerView smooth scroller that snaps the target item to the start edge on both axes, scrolls
 * at a fixed density-scaled speed, and reports scroll start and stop to an optional listener.
 */
package ads.layout;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * SmoothScroller 控制滚动到指定位置
 */
public class SnapSmoothScroller extends LinearSmoothScroller {

    public ScrollListener listener;

    public SnapSmoothScroller(Context context) {
        super(context);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 降低滚动速度
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: on a 480-dpi screen, 150/480 ≈ 0.31, which is six times the base
        // LinearSmoothScroller's 25 per inch.
        return 150f / displayMetrics.densityDpi;
    }

    @Override
    public int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    public void onStart() {
        // The superclass runs first, then the listener, if set, is told.
        super.onStart();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }

    public interface ScrollListener {
        void onStart();
        void onStop();
    }
}
