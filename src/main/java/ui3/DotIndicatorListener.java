/*
 * Keeps a row of dot images in step with a ViewPager's selected page and forwards every page event
 * to an optional second listener set through setPageChangeListener.
 */
package ui3;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class DotIndicatorListener implements ViewPager.OnPageChangeListener {
    public ArrayList<ImageView> dots; // 显示的圆点
    public int[] dotResIds; // 圆点图标的资源id
    public ViewPager.OnPageChangeListener listener;

    /**
     * dotResIds needs at least two entries: index 1 is the selected image and index 0 the
     * unselected one.
     */
    public DotIndicatorListener(ArrayList<ImageView> dots, int[] dotResIds) {
        this.dots = dots;
        this.dotResIds = dotResIds;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Scroll events are only forwarded, and only when a listener is set.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * 此方法是图片被选中后调用的方法,position表示当前被选中的图片的位置
     */
    @Override
    public void onPageSelected(int position) {
        // Each pass re-applies the selected image to the dot at position and resets dot i when it
        // differs. position must be below dots.size() or get throws, and an empty list changes
        // nothing.
        for (int i = 0; i < dots.size(); i++) {
            // 高亮显示 当前被选中的图片指示小圆点
            dots.get(position).setImageResource(dotResIds[1]);
            if (position != i) {
                // 去掉其余的高亮显示，回到未选中的样子
                dots.get(i).setImageResource(dotResIds[0]);
            }
        }
        // The wrapped listener sees the selection only after the dots have been updated.
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

}
