package app.scroll2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动深度监听器
 * 使用 RecyclerView 计算滚动深度
 * <p>
 * 计算原理：
 * - totalScrolled：累计滚动距离，按 dy 累加，且不小于 RecyclerView 当前高度
 * - maxHeight：最大RecyclerView高度，用于确定"1屏"的高度
 * - 判断超过2屏：totalScrolled >= maxHeight * 2
 */
public abstract class ScrollDepthListener extends RecyclerView.OnScrollListener implements ScrollDepthCallback {

    /**
     * 累计滚动深度
     */
    public int totalScrolled = 0;

    /**
     * RecyclerView 最大高度（用于跟踪RecyclerView整体可视区域）
     */
    public int maxHeight = 0;

    /**
     * 是否已达到2屏状态
     */
    public boolean isTwoScreenReached = false;

    /**
     * 重置滚动状态，累计滚动深度设为给定值
     */
    public void reset(int scrolled) {
        // Keeps the given depth but clears maxHeight, so isBeyondTwoScreens returns false until
        // the next onScrolled.
        this.totalScrolled = scrolled;  // 设置累计滚动深度
        this.maxHeight = 0;
        this.isTwoScreenReached = false;
    }

    /**
     * 判断是否超过2屏
     * <p>
     * 累计滚动深度不小于最大RecyclerView高度的2倍时视为超过2屏
     *
     * @return true 表示已超过2屏，false 表示未达到2屏或尚未记录高度
     */
    @Override
    public boolean isBeyondTwoScreens() {
        // Zero means no onScrolled has run since construction or reset.
        if (maxHeight == 0) {
            return false;
        }

        // Example: maxHeight 800 gives 1600, so totalScrolled 1600 already counts as beyond.
        int twoScrollDistance = maxHeight * 2;

        return totalScrolled >= twoScrollDistance;
    }

    @Override
    public abstract void onScrollDepthChanged(int dy, int total);

    /**
     * 滚动深度达到或离开2屏时的回调
     * true: 滚动深度达到2屏，可加载下一页、显示回顶按钮等
     * false: 滚动深度离开2屏，可隐藏回顶按钮等
     *
     * @param isBeyondTwoScreens true 表示达到2屏，false 表示离开2屏
     */
    @Override
    public void onScrollTwoScreen(boolean isBeyondTwoScreens) {
        // 子类可重写此方法执行相关操作
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 1. 累计滚动距离（dy > 0 表示向下滚动，dy < 0 表示向上滚动），且不小于 RecyclerView 高度
        totalScrolled += dy;
        // Depth never falls below one screen. Example: height 1000, depth 0, dy 50 gives 1000, not
        // 50.
        if (totalScrolled < recyclerView.getHeight()) {
            totalScrolled = recyclerView.getHeight();
        }
        // 2. 更新最大高度
        maxHeight = Math.max(maxHeight, recyclerView.getHeight());

        // 3. 通知外部滚动深度变化
        onScrollDepthChanged(dy, totalScrolled);

        // 4. 检查是否达到/离开2屏
        boolean isBeyond2ScreensNow = isBeyondTwoScreens();

        // 5. 向下滚动且滚动深度达到2屏时，触发回调
        if (isBeyond2ScreensNow && dy > 0) {
            // This fires on every downward scroll while beyond, not only on the first crossing.
            isTwoScreenReached = true;
            onScrollTwoScreen(true);
        }
        // 6. 当滚动深度离开2屏时，触发回调
        else if (isTwoScreenReached && dy < 0 && !isBeyond2ScreensNow) {
            // The flag check means false fires once, and only after an earlier true.
            isTwoScreenReached = false;
            onScrollTwoScreen(false);
        }

        super.onScrolled(recyclerView, dx, dy);
    }
}
