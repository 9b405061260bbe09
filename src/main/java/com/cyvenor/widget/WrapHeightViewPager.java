/*
 * Keeps a height per page index and tells an optional listener whenever a height is set; pages
 * never set read as 0.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 定制高度的ViewPager
 */

public class WrapHeightViewPager extends SkinnableViewPager {

    public Map<Integer, Integer> pageHeights;
    public OnContentHeightListener contentHeightListener;

    public WrapHeightViewPager(@NonNull Context context) {
        super(context);
        pageHeights = new HashMap<>();
    }

    public WrapHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pageHeights = new HashMap<>();
    }

    public int getPageHeight(int position) {
        // Returns 0 for any page that has no stored height.
        return pageHeights.containsKey(position) ? pageHeights.get(position) : 0;
    }

    public void setPageHeight(int position, int height) {
        // Overwrites any earlier value and notifies the listener on every call, even when the
        // height is unchanged.
        pageHeights.put(position, height);
        if (null != contentHeightListener) {
            contentHeightListener.onContentHeightChanged(position, height);
        }
    }

    public void setContentHeightListener(OnContentHeightListener contentHeightListener) {
        this.contentHeightListener = contentHeightListener;
    }

    public interface OnContentHeightListener {
        void onContentHeightChanged(int page, int height);
    }
}
