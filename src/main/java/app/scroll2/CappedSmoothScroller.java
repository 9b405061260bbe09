/*
 * Smooth scroller for RecyclerView with a fixed per-pixel speed, capping the distance used to
 * compute scroll duration so long jumps still finish quickly.
 */
package app.scroll2;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 限制滚动时间的平滑滚动器
 */
public class CappedSmoothScroller extends LinearSmoothScroller {

    public static final float SPEED_PER_PIXEL = 0.02F; // 每个像素的基础滑动时间(毫秒)
    public static final int MAX_SCROLL_TIME_MS = 4000;  // 计算滑动时间时使用的最大距离(像素)

    public CappedSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Fixed regardless of screen density, so 4000 px at 0.02 ms each takes 80 ms.
        return SPEED_PER_PIXEL;
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        // A dx of 10000 is timed as 4000, giving the same duration as a 4000 px scroll.
        return super.calculateTimeForScrolling(dx > MAX_SCROLL_TIME_MS ? MAX_SCROLL_TIME_MS : dx);
    }
}
