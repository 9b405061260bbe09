/*
 * Adapter that wraps another PagerAdapter and reports a very large page count, so the pager can
 * keep paging past the last real page. Position-based calls reduce the position modulo the inner
 * count before delegating, so pages n and n + innerCount show the same inner item. Observer
 * registration, state saving and update calls go straight to the inner adapter.
 * notifyDataSetChanged refreshes the inner adapter, then this one, then the optional listener.
 */
package com.renvivel.viewgroup.viewpage;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** 
* @Description viewpage的拓展类，用于实现首尾循环翻页
*/

public class LoopPagerAdapter extends PagerAdapter {

    /**
     * Example: with 3 inner pages, virtual position 10 maps to real position 10 % 3 = 1.
     */
    public static final int VIRTUAL_COUNT = 10000000;

    public final PagerAdapter innerAdapter;

    public DataSetChangedListener dataSetChangedListener;
    
    public LoopPagerAdapter(PagerAdapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public PagerAdapter getWrappedAdapter() {
        return innerAdapter;
    }

    /**
     * Requires a non-empty inner adapter; a count of 0 makes the modulo throw ArithmeticException.
     */
    public int getRealPosition(int position) {
        return position % innerAdapter.getCount();
    }

    public void setDataSetChangedListener(DataSetChangedListener dataSetChangedListener) {
        this.dataSetChangedListener = dataSetChangedListener;
    }

    /**
     * Returns 0 for an empty inner adapter, so the pager never asks for a position that would
     * reach the modulo.
     */
    @Override
    public int getCount() {
        if (innerAdapter.getCount() == 0) {
            return 0;
        }
        return VIRTUAL_COUNT;
    }

    @Override
    public float getPageWidth(int position) {
        return innerAdapter.getPageWidth(getRealPosition(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return innerAdapter.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        innerAdapter.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        innerAdapter.startUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        innerAdapter.setPrimaryItem(container, getRealPosition(position), object);
    }

    /**
     * The objects come from the inner adapter's instantiateItem, so no position mapping is needed
     * here.
     */
    @Override
    public boolean isViewFromObject(View v, Object o) {
        return innerAdapter.isViewFromObject(v, o);
    }

    /**
     * Observers live on the inner adapter, matching registerDataSetObserver, so the inner
     * notifyDataSetChanged reaches them.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        innerAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return innerAdapter.getPageTitle(getRealPosition(position));
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        innerAdapter.restoreState(bundle, classLoader);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        innerAdapter.registerDataSetObserver(observer);
    }

    /**
     * The inner adapter's answer is returned unmapped.
     */
    @Override
    public int getItemPosition(Object object) {
        return innerAdapter.getItemPosition(object);
    }

    @Override
    public Parcelable saveState() {
        return innerAdapter.saveState();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        innerAdapter.finishUpdate(container);
    }

    @Override
    public void notifyDataSetChanged() {
        // Order: the inner adapter first, then this wrapper, then the listener last, after both
        // have been notified.
        innerAdapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
        if (dataSetChangedListener != null) {
            dataSetChangedListener.onDataSetChanged();
        }
    }

    /**
     * Called after each notifyDataSetChanged on this wrapper.
     */
    public static interface DataSetChangedListener {
        void onDataSetChanged();
    }
}
