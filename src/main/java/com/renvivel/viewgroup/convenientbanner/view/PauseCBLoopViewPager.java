package com.renvivel.viewgroup.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import listener.OnItemClickListener;

import app.banner.LoopPagerAdapter;

/**
 * The pager of a banner: pages can be swiped only while manual paging is on, and a tap on a page
 * is reported with the position of its item in the list.
 */
public class PauseCBLoopViewPager extends ViewPager {

    public boolean manualPageable = true;
    public OnItemClickListener itemClickListener;
    public final GestureDetector tapDetector;

    public PauseCBLoopViewPager(Context context) {
        this(context, null);
    }

    public PauseCBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                OnItemClickListener listener = itemClickListener;
                if (listener != null && getAdapter() instanceof LoopPagerAdapter) {
                    listener.onItemClick(((LoopPagerAdapter<?>) getAdapter()).toRealPosition(getCurrentItem()));
                }
                return false;
            }
        });
    }

    public void setManualPageable(boolean manualPageable) {
        this.manualPageable = manualPageable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return manualPageable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without paging the touch is still taken while a tap listener waits for it.
        return manualPageable ? super.onTouchEvent(ev) : itemClickListener != null;
    }
}
