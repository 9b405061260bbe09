package com.rallerel.imgo.widget.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives an indicator its items: how many there are and the view of each.
 */
public interface IndicatorAdapter {

    int getCount();

    /**
     * Returns the view of the item at position, reusing convertView when it is not null.
     */
    View getView(int position, View convertView, ViewGroup parent);

    /**
     * The base the adapters of the app extend.
     */
    abstract class BaseAdapter implements IndicatorAdapter {
    }
}
