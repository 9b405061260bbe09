/*
 * Draws the pager's children in order of distance from the pager's on-screen center, so the
 * nearest page is drawn last, on top. Padding clipping is off so neighboring pages stay visible. A
 * flag can switch scrolling off. Exceptions thrown by the superclass during selection dispatch and
 * touch handling are printed and swallowed, and a selection failure also asks the adapter to
 * refresh.
 */
package com.cyvenor.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends SmartTouchViewPager {

    /**
     * Ascending child distances from the pager center, rebuilt together with indexByDistance in
     * getChildDrawingOrder.
     */
    private ArrayList<Integer> sortedDistances = new ArrayList<>();
    /**
     * Maps each distance back to the child index it came from.
     */
    private SparseArray<Integer> indexByDistance = new SparseArray<>();

    /**
     * When false, touches are not intercepted and onTouchEvent consumes them without paging.
     */
    private boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
        initPager();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    private int getScreenCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }

    private void initPager() {
        // We need to change page clip here to see the next and previous view.
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        try{
            super.dispatchSetSelected(selected);
        }catch (Exception e){
            e.printStackTrace();
            PagerAdapter adapter =getAdapter();
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getChildDrawingOrder(int childCount, int the) {
        // Rebuilds at the start of each drawing pass, or when the child count no longer matches
        // the cached entries.
        if (the == 0 || indexByDistance.size() != childCount) {
            this.sortedDistances.clear();
            this.indexByDistance.clear();
            int screenCenterX = getScreenCenterX(this);

            for (int i = 0; i < childCount; i++) {
                int center = Math.abs(screenCenterX - getScreenCenterX(getChildAt(i)));

                // Two equal distances would overwrite one map entry, so the second one is bumped
                // by one, for example 300 and 300 become 300 and 301.
                if (this.indexByDistance.get(center) != null) {
                    center++;
                }
                this.sortedDistances.add(center);
                this.indexByDistance.append(center, i);
            }

            Collections.sort(sortedDistances);
        }

        // Reads from the far end, so step 0 draws the farthest child and the last step draws the
        // nearest.
        return indexByDistance.get(sortedDistances.get(childCount - 1 - the));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            try{
                return super.onInterceptTouchEvent(ev);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            try {
                return super.onTouchEvent(event);
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }
}
