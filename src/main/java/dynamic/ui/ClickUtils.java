/*
 * Throttles repeated clicks by storing each accepted click's time in a view tag.
 */
package dynamic.ui;

import android.view.View;

import app.config2.DexUtil;

/**连点问题*/
public class ClickUtils {
   public static final long minClickInterval = 500;

    /**是否允许点击*/
    public static boolean isClickAllowed(View view) {
        if (view == null) {
            return false;
        }

        // 获取当前时间
        long currentTime = System.currentTimeMillis();

        // A missing or non-Long tag counts as time 0, so the first click passes. If the last click
        // was at 1000, a click at 1400 is refused and one at 1501 is allowed; refused clicks leave
        // the tag unchanged.
        long lastUserTime = (view.getTag(DexUtil.id.tag_view_last_click_time) instanceof Long) ? ((Long) view.getTag(DexUtil.id.tag_view_last_click_time)) : 0L;

        // 检查点击间隔
        if (currentTime - lastUserTime > minClickInterval) {
            // 更新最后点击时间
            view.setTag(DexUtil.id.tag_view_last_click_time, currentTime);
            return true;
        }

        return false;
    }

}
